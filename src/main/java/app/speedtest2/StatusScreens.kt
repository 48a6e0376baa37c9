/*
 * Builds the Compose speed-test screen and its parts. RideScreen collects the view model's state
 * and uses one when-block per value to turn the current measurement status into a prompt, a hint,
 * an icon, a speed and a progress figure. It passes the prompt and speed to StatusPanel as lambdas
 * and shows the rest beneath it. StatusPanel draws a 270° gauge whose filled sweep comes from
 * mapping the speed through the paired speedSteps and angleSteps tables, so both arrays must keep
 * the same length and ascending order. StatusItem and TopBar stand alone: an icon beside a label
 * and a bold value, and a bar with only a back button.
 */
package app.speedtest2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import formatting.describeType
import measurement.DownloadProgress
import measurement.DownloadStarting
import measurement.Idle
import measurement.UploadProgress
import measurement.UploadStarting
import nano.vpn.fast.free.secure.R
import org.koin.androidx.compose.koinViewModel
import style.AppTheme
import style.VpnColorSchemeLocal
import style.VpnPaddingsHolder
import style.VpnTypography
import units.TransferRate
import units.value
import kotlin.math.cos
import kotlin.math.sin

/** Scale values marking the divisions of the gauge. */
val speedSteps = longArrayOf(
    0L, 5000000L, 10000000L, 50000000L, 100000000L, 250000000L, 500000000L,
    750000000L, 1000000000L,
)

/** Gauge angles belonging to each entry of [speedSteps]. */
val angleSteps = floatArrayOf(0.0f, 33.75f, 67.5f, 101.25f, 135.0f, 168.75f, 202.5f, 236.25f, 270.0f)

// ═══════════════════════════════════════════════════════════════════════════
// Status Item UI
// ═══════════════════════════════════════════════════════════════════════════

/**
 * A basic status UI item.
 * Draws an icon next to a label and its content.
 * @param icon Resource of the associated icon.
 * @param label Label shown above the content.
 * @param content Contents of what to be presented.
 */
@Composable
fun StatusItem(@DrawableRes icon: Int, label: String, content: String, modifier: Modifier) {
    val paddings = VpnPaddingsHolder.localPaddings.current
    val typography = VpnTypography.localTypography.current
    // The whole row is padded by the theme's normal padding and its children are centred
    // vertically, so a one-line icon lines up with the two-line label and content column.
    Row(modifier = modifier.padding(paddings.normal), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
        )
        // The small theme padding separates the icon from the text column; the icon itself has no
        // content description, so the label text is what accessibility services read.
        Spacer(Modifier.size(VpnPaddingsHolder.localPaddings.current.small))
        Column {
            Text(label, style = typography.labelMedium)
            Text(content, fontWeight = FontWeight.Bold, style = typography.titleSmall)
        }
    }
}


// ═══════════════════════════════════════════════════════════════════════════
// Panels for the speed test screen
// ═══════════════════════════════════════════════════════════════════════════

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(onNavBack: () -> Unit) {
    // Title is empty on purpose so the bar holds only the back arrow, which calls onNavBack when
    // tapped.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onNavBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

/** The primary UI screen for the speed test. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RideScreen(
    onNavBack: () -> Unit, onNav: (String) -> Unit,
    viewModel: SpeedTestViewModel = koinViewModel(),
) {
    // Reading the flow through collectAsState recomposes the screen whenever the view model emits
    // a new state; every value below is derived from uiState.status.
    val uiState by viewModel.state.collectAsState()
    // Idle maps to an empty prompt, so the gauge shows no status text until a download or upload
    // phase begins.
    val statusPrompt = when (uiState.status) {
        is DownloadProgress -> stringResource(id = R.string.offers_speed_download)
        is DownloadStarting -> stringResource(id = R.string.offers_speed_download_starting)
        is UploadProgress -> stringResource(id = R.string.offers_speed_upload)
        is UploadStarting -> stringResource(id = R.string.offers_speed_upload_starting)
        is Idle -> ""
    }
    // Starting and in-progress phases of the same direction share one hint, so only Idle, download
    // and upload produce distinct hints.
    val statusHint = when (uiState.status) {
        is DownloadProgress -> stringResource(id = R.string.offers_speed_hint_download)
        is DownloadStarting -> stringResource(id = R.string.offers_speed_hint_download)
        is Idle -> stringResource(id = R.string.offers_speed_hint_idle)
        is UploadProgress -> stringResource(id = R.string.offers_speed_hint_upload)
        is UploadStarting -> stringResource(id = R.string.offers_speed_hint_upload)
    }
    val statusIcon = when (uiState.status) {
        is DownloadProgress -> painterResource(id = R.drawable.ic_offers_speed_download)
        is DownloadStarting -> painterResource(id = R.drawable.ic_offers_speed_download)
        is Idle -> painterResource(id = R.drawable.ic_offers_speed_idle)
        is UploadProgress -> painterResource(id = R.drawable.ic_offers_speed_upload)
        // UploadStarting is matched by equality rather than an is-check, which only compiles
        // because it is a singleton object; the when stays exhaustive over all five statuses.
        UploadStarting -> painterResource(id = R.drawable.ic_offers_speed_upload)
    }
    // Only the two progress states carry a measured speed; every other phase shows
    // TransferRate.Zero, so the gauge drops back to its start while a phase is starting.
    val speed = when (val status = uiState.status) {
        is DownloadProgress -> status.speed
        is DownloadStarting, is Idle -> TransferRate.Zero
        is UploadProgress -> status.speed
        UploadStarting -> TransferRate.Zero
    }
    // Progress is 0 outside the two progress states, which empties the bar below the gauge between
    // phases.
    val progress = when (val status = uiState.status) {
        is DownloadProgress -> status.progress
        is DownloadStarting, is Idle -> 0
        is UploadProgress -> status.progress
        UploadStarting -> 0
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onNavBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { onNav("settings") }) {
                        // The settings action passes the fixed route "settings" to onNav, leaving
                        // the actual navigation to the caller.
                        Icon(Icons.Filled.Settings, contentDescription = null)
                    }
                },
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Status and speed are handed over as lambdas, so StatusPanel reads them where it
                // draws rather than at this call site.
                StatusPanel(
                    status = { statusPrompt },
                    speed = { speed },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Dividing by 100 maps the progress onto the 0..1 range the indicator takes, so a
                // progress of 50 becomes 0.5.
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = statusIcon, contentDescription = null)
                    Text(statusHint)
                }
            }
        },
    )
}

/**
 * Abstraction of the status between speed tests.
 * Draws the gauge widget alongside the other components.
 * @param status Status text shown below the gauge.
 * @param speed Current measured value shown in the centre.
 * @param strokeWidth Thickness of the gauge rim.
 * @param backgroundColor Color of the gauge track.
 * @param gaugeColor Color of the filled part of the gauge.
 */
@Composable
fun StatusPanel(
    status: () -> String,
    speed: () -> TransferRate,
    modifier: Modifier,
    strokeWidth: Dp = 28.dp,
    backgroundColor: Color = VpnColorSchemeLocal.current.background.copy(alpha = 0.9f),
    gaugeColor: Color = VpnColorSchemeLocal.current.primary,
) {
    // The measurer is remembered across recompositions and reused to lay out every scale label
    // inside the Canvas.
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = AppTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
    // The aspect ratio of 1 keeps the box square, so the gauge arc is a circle rather than an
    // ellipse.
    Box(modifier = modifier.aspectRatio(1f)) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokePx = strokeWidth.toPx()
            // The arc is inset by half the stroke on each side because a stroke is centred on its
            // path; without the inset the outer half of the rim would be clipped at the canvas
            // edge.
            val arcTopLeft = Offset(strokePx / 2, strokePx / 2)
            val arcSize = Size(size.width - strokePx, size.height - strokePx)
            // Compose measures angles clockwise from three o'clock, so starting at 135° and
            // sweeping 270° draws an arc from lower-left over the top to lower-right, leaving a
            // gap at the bottom.
            drawArc(
                backgroundColor, startAngle = 135f, sweepAngle = 270f,
                useCenter = false, topLeft = arcTopLeft, size = arcSize, style = Stroke(strokePx),
            )

            // Interpolate the current value between the two surrounding scale marks
            val measuredValue = speed().value
            // indexOfFirst returns the first scale mark at or above the value, or -1 when the
            // value is past the last mark.
            val upperIndex = speedSteps.indexOfFirst { step -> step >= measuredValue }
            val sweepAngle = when {
                // Anything above 1000000000 finds no mark and pins the gauge at its full 270°.
                upperIndex == -1 -> angleSteps.last()
                // A value of 0 or below matches the first mark and leaves the gauge empty.
                upperIndex == 0 -> angleSteps.first()
                else -> {
                    val lowerStep = speedSteps[upperIndex - 1]
                    val upperStep = speedSteps[upperIndex]
                    // The fraction places the value within its segment; for a value of exactly
                    // 100000000 the upper index is 4, the lower mark is 50000000, the fraction is
                    // 1, and the sweep becomes 135°.
                    val fraction = ((measuredValue - lowerStep) / (upperStep - lowerStep)).toFloat()
                    // Every segment spans 33.75° whatever its width in value, so the low end of
                    // the scale gets as much arc as the high end.
                    angleSteps[upperIndex - 1] + (angleSteps[upperIndex] - angleSteps[upperIndex - 1]) * fraction
                }
            }
            // The filled arc reuses the track's start, box and stroke, so it lies exactly over the
            // background arc.
            drawArc(
                gaugeColor, startAngle = 135f, sweepAngle = sweepAngle,
                useCenter = false, topLeft = arcTopLeft, size = arcSize, style = Stroke(strokePx),
            )

            // Scale labels placed just inside the arc
            val labelRadius = size.minDimension / 2 - 2 * strokePx
            // Each label sits at 135° plus its mark's angle, the same point the gauge fill reaches
            // for that value, and shows the mark divided by one million, so 250000000 reads as
            // 250.
            speedSteps.forEachIndexed { index, step ->
                val layout = textMeasurer.measure((step / 1_000_000).toString(), labelStyle)
                val radians = Math.toRadians((135f + angleSteps[index]).toDouble())
                // Half the measured text width and height are subtracted so the label is centred
                // on the computed point instead of hanging from its top-left corner.
                val x = size.width / 2 + labelRadius * cos(radians).toFloat() - layout.size.width / 2
                val y = size.height / 2 + labelRadius * sin(radians).toFloat() - layout.size.height / 2
                drawText(layout, topLeft = Offset(x, y))
            }
        }
        // Side padding of twice the rim width plus the extra-large padding narrows the status text
        // so it sits in the open gap at the bottom of the arc.
        Text(
            status(),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = 2 * strokeWidth + AppTheme.paddings.extraLarge,
                    end = AppTheme.paddings.extraLarge + 2 * strokeWidth,
                    bottom = AppTheme.paddings.large,
                ),
            color = AppTheme.colors.onBackground,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodySmall,
        )
        // The numeric reading sits in the middle of the square, inside the ring.
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            val speedValue = speed()
            // The value is shown with two decimals and the line below carries the text
            // describeType gives for the same rate.
            Text(
                "%.2f".format(speedValue.value),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.headlineMedium,
            )
            Text(
                describeType(speedValue),
                fontWeight = FontWeight.Normal,
                style = AppTheme.typography.titleSmall,
            )
        }
    }
}
