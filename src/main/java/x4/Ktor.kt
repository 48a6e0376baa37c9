package x4

/** ktor's TypeInfo. */
typealias a_2 = io.ktor.util.reflect.TypeInfo
