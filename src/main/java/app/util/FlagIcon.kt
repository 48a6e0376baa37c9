package app.util

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** A country flag image of [size] dp loaded from [flag]; [rounded] clips it to a circle. */
@Composable
fun FlagIcon(flag: String?, size: Int, rounded: Boolean) {
    val modifier = Modifier.size(size.dp)
    // No content description is set, so accessibility services treat the flag as decorative.
    AsyncImage(model = flag, contentDescription = null, modifier = if (rounded) modifier.clip(CircleShape) else modifier)
}
