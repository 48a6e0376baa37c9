package app.ui.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/** A shadow of [elevation] under a shape rounded by [cornerRadius], without clipping the content. */
fun Modifier.softShadow(elevation: Dp, cornerRadius: Dp): Modifier =
    shadow(elevation, RoundedCornerShape(cornerRadius), clip = false)
