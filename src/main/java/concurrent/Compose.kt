package concurrent

typealias Scope = kotlinx.coroutines.CoroutineScope
