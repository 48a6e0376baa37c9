package app.speedtest2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import runtime.call

/** Speed-test screens as plain functions of a composer. */
object StatusScreens {
    /** Route `speedtest_info`: the note about the speed test, closed by its button. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun StatusRoot(onDismiss: Function0<*>, composer: Composer, changed: Int) {
        // The composer runs the dialog's composable call, and changed is ignored. Since onDismiss
        // is a Function0<*>, its result is dropped.
        composer.call { SpeedTestInfoDialog { onDismiss() } }
    }
}

/** Route `speedtest_info`: what the speed test measures, and an OK button that calls [onDismiss]. */
@Composable
fun SpeedTestInfoDialog(onDismiss: () -> Unit) {
    Surface {
        Column(Modifier.padding(24.dp)) {
            with(DialogMessageContent) { DialogContent() }
            // The platform's OK string follows the system language without an app resource.
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
