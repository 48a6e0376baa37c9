package app.speedtest2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.rate.TransferRate
import app.screen.VpnSpacing
import app.theme.colors
import app.theme.spacing
import app.theme.typography
import app.theme.labelLarge
import app.ui.base.LocalIsCompactScreen
import app.ui.components.ButtonLabel
import app.ui.divider.Separator
import app.ui.graphics.ContentHandler
import app.ui.util2.ComposeHelpers
import app.util.FlagIcon

class SpeedTestScreen(
    private val title: String,
    private val callbacks: TransferRate,
    private val viewModel: SpeedTestViewModel,
    private val state: State<SpeedTestState>,
    private val label: String,
    private val content: ContentHandler,
    private val pingMs: Int
) {
    @Composable
    fun ColumnScope.BaseScreen() {
        // On compact screens the banner is dropped so the gauge gets the space; otherwise it takes
        // 0.17 of the column weight against the gauge's 1.0, about 15% of the weighted height.
        if (!LocalIsCompactScreen.current) {
            VpnSpacing.Banner(Modifier.fillMaxWidth().weight(0.17F))
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(spacing().medium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val server = state.value.server
            // With no server known yet, a placeholder icon and text stand in for the flag, country
            // and server label.
            if (server == null) {
                Icon(painter = painterResource(2131230880), contentDescription = null)
                Spacer(Modifier.width(spacing().small))
                Text(
                    text = ComposeHelpers.getStringResource(2131755322),
                    style = typography().labelLarge
                )
            } else {
                FlagIcon(flag = server.flag, size = 20, rounded = false)
                Spacer(Modifier.width(spacing().small))
                Text(text = server.countryName, style = typography().labelLarge)
                Separator(Modifier.padding(horizontal = spacing().small))
                Text(text = server.info.label, style = typography().labelLarge)
            }
        }

        // Title and rate are passed as lambdas, so the gauge reads them only when it needs them
        // instead of taking fixed values.
        SpeedGauge(
            { title },
            { callbacks },
            Modifier.padding(spacing().medium).fillMaxWidth().weight(1.0F)
        )

        ComposeHelpers.PrimaryButton(
            onClick = { viewModel.sendIntent(SpeedTestIntent.Start) },
            modifier = Modifier.fillMaxWidth().padding(spacing().medium),
            horizontalArrangement = Arrangement.Center
        ) {
            ButtonLabel(text = label, icon = content)
        }

        // IntrinsicSize.Min makes the row as tall as its tallest item, so the vertical divider
        // spans the metrics instead of filling all available height.
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            MetricItem(
                2131230847,
                ComposeHelpers.getStringResource(2131755141),
                ComposeHelpers.formatRate(callbacks, true),
                Modifier.weight(1.0F)
            )
            VerticalDivider(
                modifier = Modifier.padding(vertical = spacing().medium),
                thickness = 1.dp,
                color = colors().onSurface
            )
            // The second metric shows pingMs as given in the constructor, suffixed with " ms"; it
            // does not follow the live state.
            MetricItem(
                2131230873,
                ComposeHelpers.getStringResource(R.string.network_speed),
                "$pingMs ms",
                Modifier.weight(1.0F)
            )
        }
    }
}
