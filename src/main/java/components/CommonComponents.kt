/*
 * Exposes a confirmation dialog, a painter lookup and a themed switch as static functions that
 * take an explicit Composer. Each one runs its Compose call through runtime.call. Callers pass
 * colours as packed Long fields of ToggleColors and pass callbacks as untyped functions, which are
 * cast before use.
 */
package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import controls.ToggleColors
import androidx.compose.runtime.Composer
import runtime.call

/** Shared components as plain functions of a composer. */
object CommonComponents {
    /**
     * While [visible], a dialog with [title], [description] and a [buttonLabel] button that calls
     * [onConfirm]; dismissing it calls [onDismiss].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ActionButton(
        visible: Boolean, title: String, description: String, buttonLabel: String, onConfirm: Function0<*>, onDismiss: Function0<*>,
        modifier: Modifier?, icon: Any?, extra: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        // Returning before composer.call means a hidden dialog emits nothing into the composition.
        if (!visible) return
        composer.call {
            // There is no dismiss button. Back presses and outside taps reach onDismiss, and the
            // confirm button only calls onConfirm, so the dialog stays up until the caller sets
            // visible to false.
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton(onClick = { onConfirm() }) { Text(buttonLabel) } },
                title = { Text(title) },
                text = { Text(description) },
            )
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun iconPainter(id: Int, composer: Composer, changed: Int): Painter = composer.call { painterResource(id) }

    /** `Switch(checked, onCheckedChange, modifier, enabled, colors)`; a false [disabled] leaves it enabled. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun Switch(
        checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, disabled: Boolean, colors: ToggleColors,
        composer: Composer, changed: Int,
    ) {
        // This is an unchecked cast: the callback must accept a Boolean, or toggling the switch
        // fails with ClassCastException.
        val onChange = onCheckedChange as (Boolean) -> Unit
        composer.call {
            // Each colour field is a packed Long read as ULong bits. The disabled colours stay at
            // SwitchDefaults, so a disabled switch uses the default colours.
            Switch(
                checked, onChange, modifier ?: Modifier, enabled = !disabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(colors.checkedThumb.toULong()),
                    checkedTrackColor = Color(colors.checkedTrack.toULong()),
                    checkedBorderColor = Color(colors.checkedBorder.toULong()),
                    uncheckedThumbColor = Color(colors.uncheckedThumb.toULong()),
                    uncheckedTrackColor = Color(colors.uncheckedTrack.toULong()),
                    uncheckedBorderColor = Color(colors.uncheckedBorder.toULong()),
                ),
            )
        }
    }
}
