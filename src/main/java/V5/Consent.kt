/*
 * Holds the arguments of a TextLink or IconLabelButton call so that the composition can run that
 * function again when it needs recomposing. Each invoke passes the stored arguments back in their
 * original order, together with the stored defaults mask and the original changed flags. Before
 * they go back, bit 0 of those flags is set and the result is adjusted by updateChangedFlags.
 */
package V5

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import runtime.RuntimeHelpers.updateChangedFlags

/** Restarts `TextLink` with the arguments it was called with. */
class TextLinkRestart(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier?,
    private val shape: Shape?,
    private val containerColor: Long,
    private val contentColor: Long,
    private val padding: PaddingValues?,
    private val borderColor: Long,
    private val borderWidth: Float,
    private val textStyle: TextStyle?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 is or-ed into changed before updateChangedFlags, so a stored changed of 4 goes in as
     * 5.
     */
    override fun invoke(composer: Composer, force: Int) = app.ui.util2.TextLink(
        text, onClick, modifier, shape, containerColor, contentColor, padding, borderColor, borderWidth, textStyle,
        composer, updateChangedFlags(changed or 1), defaults
    )
}

/** Restarts `IconLabelButton` with the arguments it was called with. */
class IconLabelButtonRestart(
    private val icon: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier?,
    private val label: String?,
    private val tint: Long,
    private val iconSize: Float,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Rebuilds the call the same way as TextLinkRestart, carrying the icon resource id, label,
     * tint and size through unchanged.
     */
    override fun invoke(composer: Composer, force: Int) = app.ui.util2.IconLabelButton(
        icon, onClick, modifier, label, tint, iconSize, composer, updateChangedFlags(changed or 1), defaults
    )
}
