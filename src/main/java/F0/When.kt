package F0

/** Thrown by a `when` that met a subtype none of its branches names. */
typealias e_2 = NoWhenBranchMatchedException
