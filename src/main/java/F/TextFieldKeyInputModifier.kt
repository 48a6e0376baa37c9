/*
 * Builds the key-input modifier for a text field during composition. Two helper objects, a J.c0_2
 * and a U_2, are kept in composer slots so they survive recomposition. They are then combined with
 * the field's current properties into a B0_2, whose process method becomes the key-event callback.
 * The slots are read with H in a fixed order (handler, input, then callback), and that order must
 * stay the same between compositions.
 */
package F

import androidx.compose.ui.input.key.KeyEvent
import kotlin.jvm.functions.Function3

class TextFieldKeyInputModifier(
    val state: h0_2,
    val manager: J.W_2,
    val value: P0.v_2,
    val editable: Boolean,
    val singleLine: Boolean,
    val offsetMapping: A2.c_2,
    val undoManager: W0_2,
    val onValueChange: G_2,
    val imeAction: Int,
) : Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Int, androidx.compose.ui.Modifier> {
  override fun invoke(
      modifier: androidx.compose.ui.Modifier,
      composer: androidx.compose.runtime.Composer,
      changed: Int
  ): androidx.compose.ui.Modifier {
    composer.S(851809892)

    // Each object is created only when H() returns the androidx.compose.runtime.Composer.Empty marker and is then passed to d0;
    // otherwise the value from H() is reused.
    var textFieldKeyEventHandler = composer.H()
    if (textFieldKeyEventHandler ===
        androidx.compose.runtime.Composer.Empty
    ) {
      textFieldKeyEventHandler = J.c0_2()
      composer.d0(
          textFieldKeyEventHandler,
      )
    }

    var textFieldKeyInput = composer.H()
    if (textFieldKeyInput ===
        androidx.compose.runtime.Composer.Empty
    ) {
      textFieldKeyInput = U_2()
      composer.d0(
          textFieldKeyInput,
      )
    }

    val b0 =
        B0_2(
            state,
            manager,
            value,
            editable,
            singleLine,
            textFieldKeyEventHandler as J.c0_2,
            offsetMapping,
            undoManager,
            textFieldKeyInput as U_2,
            onValueChange,
            imeAction,
        )
    val key =
        composer.i(
            b0,
        )
    var cbk = composer.H()
    // A new bound reference to b0.process is stored when i returns true for b0 or when the slot is
    // still empty; otherwise the stored callback is reused.
    if (key || cbk === androidx.compose.runtime.Composer.Empty) {
      cbk = b0::process
      composer.d0(
          cbk,
      )
    }
    val p_ = androidx.compose.ui.input.key.a_2.a(cbk as (KeyEvent) -> Boolean)

    composer.endReplaceGroup()
    return p_
  }
}
