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
) : Function3<a0.p_2, O.o, Int, a0.p_2> {
  override fun invoke(
      modifier: a0.p_2,
      composer: O.o,
      changed: Int
  ): a0.p_2 {
    composer.S(851809892)

    // Each object is created only when H() returns the O.k_2.a marker and is then passed to d0;
    // otherwise the value from H() is reused.
    var textFieldKeyEventHandler = composer.H()
    if (textFieldKeyEventHandler ===
        O.k_2.a
    ) {
      textFieldKeyEventHandler = J.c0_2()
      composer.d0(
          textFieldKeyEventHandler,
      )
    }

    var textFieldKeyInput = composer.H()
    if (textFieldKeyInput ===
        O.k_2.a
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
    // The callback is rebuilt when composer.i(b0) is true or none is held yet; otherwise the held
    // one is kept.
    if (key || cbk === O.k_2.a) {
      cbk = b0::process
      composer.d0(
          cbk,
      )
    }
    val p_ = androidx.compose.ui.input.key.a_2.a(cbk as (KeyEvent) -> Boolean)

    // Paired with S(851809892) above; both run on every call since there is no early return.
    composer.p(false)
    return p_
  }
}
