package x0

/** Any receiver. */
typealias T_2 = Any?
