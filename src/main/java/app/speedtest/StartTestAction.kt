/*
 * Runs one speed test against the server with the lowest ping. It sets the state to Starting and
 * asks the controller for the best server, and it marks the state Failed and returns when there is
 * none. It then builds a download URL with the path speedtest/download and a size parameter,
 * creates a `SpeedTestSocket`, and stores that socket on the controller so `stop()` can reach it.
 * Next it attaches a `SpeedTestReporter` carrying the measured ping and schedules `M3.SocketTask`
 * runs on the task's report executor. It starts the download only once all of that is in place.
 */
package app.speedtest

import M3.listeners
import M3.task
import M3.reportInterval
import M3.reportExecutor
import app.util.logInfo
import fr.bmartel.speedtest.SpeedTestSocket
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.utils.io.charsets.encode
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StartTestAction(private val controller: SpeedTestController) {

    suspend fun run() {
        // Set before the server lookup, so observers see Starting while every server is pinged.
        controller.state.value = SpeedTestState.Starting

        controller.analytics.logEvent("speedtest_started")

        val best = controller.findBestServer()
        // Null covers both an empty server list and a failed lookup, because `findBestServer`
        // catches its exceptions.
        if (best == null) {
            controller.state.value = SpeedTestState.Failed
            controller.analytics.logEvent(
                "speedtest_failed",
                "reason" to "No server found"
            )
            return
        }
        val (server, ping) = best

        val urlBuilder = URLBuilder()
        // Takes scheme, host and port from the server's URL; the assignment below then replaces
        // the whole path with the encoded segments.
        urlBuilder.takeFrom(server.url)
        // Percent-encode each path segment, keeping '/', allowed characters and valid escapes
        urlBuilder.encodedPathSegments = listOf("speedtest", "download").map { segment ->
            buildString {
                val charset = Charsets.UTF_8
                var index = 0
                while (index < segment.length) {
                    val char = segment[index]
                    // Slashes and characters in these two sets are appended unchanged.
                    if (char == '/' || char in c4.UrlCodec.alphanumerics || char in c4.UrlCodec.pathPartChars) {
                        append(char)
                        index++
                        continue
                    }
                    // A '%' followed by two characters from c4.UrlCodec.hexDigits is copied through unchanged,
                    // so text that is already escaped is not escaped a second time.
                    if (char == '%' &&
                        index + 2 < segment.length &&
                        segment[index + 1] in c4.UrlCodec.hexDigits &&
                        segment[index + 2] in c4.UrlCodec.hexDigits
                    ) {
                        append(char)
                        append(segment[index + 1])
                        append(segment[index + 2])
                        index += 3
                        continue
                    }
                    // A character in the surrogate range is taken together with the next one, so a
                    // surrogate pair is encoded as a single code point rather than as two halves.
                    val symbolSize = if (char in '\ud800'..'\udfff') 2 else 1
                    val end = index + symbolSize
                    // The characters from `index` up to `end` are encoded to UTF-8 bytes, and each
                    // byte is passed to `c4.PercentEncoder` together with this builder.
                    c4.UrlCodec.forEachByte(charset.newEncoder().encode(segment, index, end), c4.PercentEncoder(0, this))
                    index = end
                }
            }
        }
        urlBuilder.parameters.append("size", "100000000")
        val url = urlBuilder.buildString()

        val testRunner = SpeedTestSocket()

        logInfo("!!! Test using $url)")

        // Stored before any scheduling, so a `stop()` during setup can reach the socket.
        controller.testRunner = testRunner

        testRunner.listeners.add(SpeedTestReporter(controller, ping))

        val reportInterval = testRunner.reportInterval
        val task = testRunner.task
        // Periodic reports are scheduled once per task: -1 turns them off, and
        // task.isReportInterval prevents a second fixed-rate schedule.
        if (reportInterval != -1 && !task.isReportInterval) {
            // A shut-down executor rejects new tasks, so a fresh single-thread executor replaces
            // it, or is created when there is none.
            if (task.reportExecutor == null || task.reportExecutor.isShutdown) {
                task.reportExecutor = Executors.newScheduledThreadPool(1)
            }
            // The first run comes `reportInterval` ms from now and then repeats at that rate: with
            // 500 the runs fall at 500, 1000, 1500 ms and so on.
            task.reportExecutor.scheduleAtFixedRate(
                M3.SocketTask(testRunner, 0),
                reportInterval.toLong(),
                reportInterval.toLong(),
                TimeUnit.MILLISECONDS
            )
            task.isReportInterval = true
        }
        // Stop the download after 15 seconds
        if (task.reportExecutor == null || task.reportExecutor.isShutdown) {
            task.reportExecutor = Executors.newScheduledThreadPool(1)
        }
        // Scheduled once, 15000 ms after this call, with the same task kind that `stop()` runs.
        task.reportExecutor.schedule(M3.SocketTask(testRunner, 1), 15000, TimeUnit.MILLISECONDS)
        // task.isReportInterval is already set if the block above ran, so this second block
        // schedules reports only if they were not scheduled before.
        if (reportInterval != -1 && !task.isReportInterval) {
            if (task.reportExecutor == null || task.reportExecutor.isShutdown) {
                task.reportExecutor = Executors.newScheduledThreadPool(1)
            }
            task.reportExecutor.scheduleAtFixedRate(
                M3.SocketTask(testRunner, 0),
                reportInterval.toLong(),
                reportInterval.toLong(),
                TimeUnit.MILLISECONDS
            )
            task.isReportInterval = true
        }
        // Called last, so every delay above counts from just before the request starts.
        task.startDownloadRequest(url)
    }
}
