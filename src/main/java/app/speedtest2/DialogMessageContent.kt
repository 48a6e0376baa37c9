package app.speedtest2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.ui.util2.ComposeHelpers
import style.VpnColorSchemeLocal
import style.VpnTypography
import style.bodyMedium

object DialogMessageContent {
    @Composable
    fun ColumnScope.DialogContent() {
        Text(
            text = ComposeHelpers.getStringResource(R.string.app_reliable_description1),
            modifier = Modifier.fillMaxWidth(1.0F),
            color = VpnColorSchemeLocal.colorScheme.current.onSurface.copy(alpha = 0.8F),
            textAlign = TextAlign.Center,
            style = VpnTypography.localTypography.current.bodyMedium
        )
    }
}
