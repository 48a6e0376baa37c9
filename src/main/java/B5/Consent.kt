package B5

/** A back callback (`() -> Unit`). */
typealias e_2 = () -> Unit
