package app.screen

import androidx.compose.runtime.Composer
import app.ui.util2.ComposeHelpers

/**
 * One class serves two button lambdas; event 0 gives a secondary button, any other value a text
 * button, both with the same text and action.
 */
class DialogMessageContent(
    @JvmField val dialogText: String,
    @JvmField val dismissAction: () -> Unit,
    @JvmField val event: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope: z.RowContentScope = scopeArg as z.RowContentScope
        val composer: Composer = composerArg as Composer
        val changed: Int = (changedArg as Number).toInt()
        // Both branches share one skip test: the scope's two change bits are filled in from
        // composer.changed only when the caller left them unset (changed and 6 is 0).
        when(event) {
            0 -> {
                // Skip when the scope is unchanged and the composer allows skipping
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeHelpers.SecondaryButton(
                        dialogText,
                        dismissAction,
                        layout.RowScopeInstance.equalWeight(scope),
                        composer,
                        0
                    )
                }
            }

            else -> {
                // Checking against 18 asks that the scope be unchanged and the lambda not forced;
                // the button is redrawn only if that fails or composer.skipping is false.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeHelpers.TextButton(
                        dialogText,
                        dismissAction,
                        layout.RowScopeInstance.equalWeight(scope),
                        composer,
                        0
                    )
                }
            }
        }
    }
}
