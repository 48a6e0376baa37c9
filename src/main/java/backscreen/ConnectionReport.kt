/*
 * Shows the connection report. The ViewModel carries the session's traffic flow, and the body is
 * handed a State of it and renders four label-value rows for time, download, upload and total.
 */
package backscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import connection.TrafficSnapshot
import kotlinx.coroutines.flow.StateFlow
import nano.vpn.fast.free.secure.R
import runtime.call

/** The connection report's model: the traffic of the current session ([app.vpn.ConnectionController.trafficStats]). */
class BackScreenViewModel(val uiState: StateFlow<TrafficSnapshot>) : ViewModel()

/** The connection report's body: session time and traffic, a dash where nothing was counted yet. */
class BackScreenBody(private val uiState: State<TrafficSnapshot>, @Suppress("unused") private val kind: Int) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.call {
        val report = uiState.value
        // Integer division drops the milliseconds, so 3725000 ms gives 3725 s, which formats as
        // 01:02:05.
        val seconds = report.durationMillis / 1000
        // Hours are not wrapped, so a session of 100 hours or more prints three hour digits.
        row(R.string.conn_report_duration, "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60))
        row(R.string.conn_report_download, report.download)
        row(R.string.conn_report_upload, report.upload)
        row(R.string.conn_report_total, report.total)
    }

    @androidx.compose.runtime.Composable
    private fun row(label: Int, value: String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(stringResource(label), Modifier.weight(1f))
            // An empty value shows as a dash, so a snapshot with no counted traffic reads as
            // dashes in every row except the duration.
            Text(value.ifEmpty { "–" })
        }
    }
}
