/*
 * Draws one of three Compose contents from a single shared MutableState, chosen by kind when the
 * object is built: an active session panel in a column, a proxy prompt row, or the split traffic
 * section header. invoke receives the caller's layout scope as Any and casts it to ColumnScope or
 * RowScope so the weight modifiers resolve, so kind must match the scope the caller passes or the
 * cast throws. The state value is cast per branch, to ActiveSession, ServersUiState or
 * SplitUiState, and is read again on every recomposition.
 */
package app.ui.timer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.R
import app.proxy.SectionTitle
import app.theme.AppTheme
import app.ui.servers.ServersUiState
import split.ui.SplitUiState
import app.ui.util2.ComposeHelpers
import app.ui.widgets.ImportantWarningHelper
import app.util.AppUtils
import app.vpn.session.ActiveSession
import app.vpn.theme.LocalAppTypography
import app.vpn.theme.LocalSpacing
import kotlin.jvm.functions.Function3
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shared content lambda: [kind] 0 draws the active session inside `BaseScreen`,
 * 1 the content of the proxy `WideButton`, anything else the split traffic list header item.
 */
class TimerScreenLambda(val state: MutableState<*>, val kind: Int) :
  Function3<Any, Composer, Int, Unit> {

  @Composable
  override operator fun invoke(scope: Any, composer: Composer, changed: Int) {
    when (kind) {
      // The with block brings ColumnScope's weight into reach, and because with is inline the
      // return below exits invoke itself.
      0 -> with(scope as ColumnScope) {
        Spacer(Modifier.height(AppTheme.spacing.large))
        // A null session returns after drawing only the top spacer, leaving the rest of the column
        // empty; a value of any other type throws on the cast.
        val active = state.value as ActiveSession? ?: return
        Text(
          text = ComposeHelpers.getStringResource(R.string.proxy_remaining),
          color = AppTheme.colors.textSecondary,
          style = AppTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(AppTheme.spacing.medium))
        // toComponents splits the duration into whole hours, minutes and seconds and drops the
        // nanoseconds; 3,725,000 ms gives 1, 2 and 5, so "01:02:05". Hours past 99 print with more
        // than two digits.
        val timeToDisplay = active.durationMillis.toDuration(DurationUnit.MILLISECONDS)
          .toComponents { hours, minutes, seconds, _ ->
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
          }
        Text(
          text = timeToDisplay,
          fontWeight = FontWeight.Bold,
          style = AppTheme.typography.displayLarge,
        )
        // This spacer and the weighted ones after the proxy type and the server row split the
        // column's leftover height equally, spreading the three groups over the panel.
        Spacer(Modifier.weight(1f))
        Text(
          text = ComposeHelpers.getStringResource(R.string.proxy_proxy),
          color = AppTheme.colors.textSecondary,
          style = AppTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(AppTheme.spacing.medium))
        Text(
          text = ComposeHelpers.resolveText(active.proxyType, false),
          fontWeight = FontWeight.SemiBold,
          style = AppTheme.typography.headlineLarge,
        )
        Spacer(Modifier.weight(1f))
        val server = active.server
        val location = server.location
        Row(verticalAlignment = Alignment.CenterVertically) {
          AppUtils.ImageBox(server.flag, size = 48)
          Spacer(Modifier.width(AppTheme.spacing.medium))
          Text(
            text = server.name,
            style = AppTheme.typography.bodyLarge,
          )
          VerticalDivider(Modifier.padding(AppTheme.spacing.small))
          Text(
            text = location.label,
            style = AppTheme.typography.bodyLarge,
          )
        }
        Spacer(Modifier.weight(1f))
        Text(
          text = location.details,
          style = AppTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(AppTheme.spacing.large))
      }
      1 -> with(scope as RowScope) {
        AppUtils.ImageBox(null)
        Spacer(Modifier.width(LocalSpacing.current.medium))
        Text(
          text = ComposeHelpers.getStringResource(R.string.proxy_plaese_change),
          style = LocalAppTypography.current.bodyMedium,
        )
        // Takes the row's leftover width, which pushes the warning to the far end of the row.
        Spacer(Modifier.weight(1f))
        val selectedProxy = (state.value as ServersUiState).selectedProxy
        // The condition passed is true only when no proxy is selected.
        ImportantWarningHelper.maybeShow(selectedProxy == null, size = 32)
      }
      else -> {
        val splitState = state.value as SplitUiState
        // The medium gap above the title is drawn only when the list has items.
        if (!splitState.items.isEmpty()) {
          Spacer(Modifier.height(LocalSpacing.current.medium))
        }
        SectionTitle(ComposeHelpers.getStringResource(R.string.proxy_slip_traffic))
        Spacer(Modifier.height(LocalSpacing.current.medium))
      }
    }
  }
}
