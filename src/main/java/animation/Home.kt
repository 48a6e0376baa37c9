package animation

/** The content scope of `AnimatedVisibility`. */
typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
