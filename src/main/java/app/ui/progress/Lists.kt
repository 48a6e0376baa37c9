package app.ui.progress

import androidx.compose.runtime.Composable

/** The theme's spinner under the name the split screen imports. */
@Composable
fun LoadingIndicator() = app.ui.util.LoadingIndicator()
