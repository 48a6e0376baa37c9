package O

/** `startReplaceableGroup(key)`, closed by `p(false)`. */
fun o.T(key: Int) = startReplaceableGroup(key)
