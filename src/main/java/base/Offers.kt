/*
 * Wraps Compose string lookups, a card and a filled button as static functions that take a
 * Composer explicitly. Each one runs its composable body through runtime.call on that composer.
 * Callers pass colours as packed Long values and content as untyped lambdas.
 */
package base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import runtime.call

/** String resources and the filled button, as plain functions of a composer. */
object Base {
    @JvmStatic
    fun string(id: Int, composer: Composer): String = composer.call { stringResource(id) }

    @JvmStatic
    fun formattedString(id: Int, args: Array<Any?>, composer: Composer): String =
        composer.call {
            // The cast lets the nullable array pass as varargs format arguments, and a null
            // element reaches the formatter unchanged.
            @Suppress("UNCHECKED_CAST")
            stringResource(id, *(args as Array<out Any>))
        }

    /** `Card(onClick, modifier, shape) { Column(padding) { content() } }`; a null shape keeps the default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun card(
        onClick: () -> Unit, modifier: Modifier?, shape: Shape?, padding: PaddingValues,
        content: (androidx.compose.foundation.layout.ColumnScope, Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.call {
            // A null modifier becomes the empty Modifier, and a null shape becomes
            // CardDefaults.shape. The padding goes on the inner column, so it sits inside the card
            // around the content.
            androidx.compose.material3.Card(onClick, modifier ?: Modifier, shape = shape ?: androidx.compose.material3.CardDefaults.shape) {
                androidx.compose.foundation.layout.Column(Modifier.padding(padding)) {
                    // The content lambda gets the column scope and the current composer, with
                    // changed flags 0.
                    content(this, androidx.compose.runtime.currentComposer, 0)
                }
            }
        }
    }

    /** `Button(onClick, modifier, shape, colors, contentPadding) { Text(text) }`; a null shape keeps the default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun button(
        text: String, onClick: () -> Unit, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long,
        padding: PaddingValues, fontSize: Long, elevation: Float, icon: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.call {
            // Colours arrive as packed Long bits. toULong keeps those bits so that Color(ULong)
            // reads them as an already packed colour, not as an ARGB number.
            val colors = ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
            // The call is split in two so that Button keeps its own default shape when none is
            // given, because a null cannot be passed as the shape.
            if (shape != null) {
                Button(onClick, modifier ?: Modifier, shape = shape, colors = colors, contentPadding = padding) { Text(text) }
            } else {
                Button(onClick, modifier ?: Modifier, colors = colors, contentPadding = padding) { Text(text) }
            }
        }
    }
}
