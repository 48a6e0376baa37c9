package runtime

/** The composer as the lowered screens name it. */
typealias ComposerImpl = androidx.compose.runtime.Composer

/** A state read by a composable body (`State<*>`, e.g. from `collectAsState`). */
typealias ObservedState = androidx.compose.runtime.State<*>

/** `Composer.Empty`, the value of an unused remembered slot. */
object SlotMarkers {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
