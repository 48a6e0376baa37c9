package U4

/** A callback without arguments (`() -> Unit`). */
typealias a_2 = () -> Unit

/** A callback of one argument, such as a navigation target. */
typealias c_2 = (Any?) -> Unit

/** A suspend block compiled as `(scope, continuation) -> result`, run by `LaunchedEffect`. */
typealias e_2 = (Any?, Any?) -> Any?
