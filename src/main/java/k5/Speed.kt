package k5

import androidx.compose.foundation.border
import io.ktor.utils.io.charsets.encode
import java.nio.charset.CharsetEncoder
import kotlinx.io.Source

/** ktor's charset helpers. */
object p_2 {
    /** Encodes [input] from [fromIndex] to [toIndex] into bytes. */
    fun i(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): Source =
        encoder.encode(input, fromIndex, toIndex)

    /** `Modifier.border(width, color, shape)`, width in dp. */
    @JvmStatic
    fun e(modifier: androidx.compose.ui.Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape?) =
        modifier.border(
            androidx.compose.ui.unit.Dp(width), androidx.compose.ui.graphics.Color(color.toULong()),
            shape ?: androidx.compose.ui.graphics.RectangleShape,
        )
}
