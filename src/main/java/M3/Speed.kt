package M3

import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.SpeedTestTask
import fr.bmartel.speedtest.inter.ISpeedTestListener
import java.util.concurrent.ScheduledExecutorService

/**
 * Private fields are read by name through reflection. A name the library does not declare makes
 * getDeclaredField throw NoSuchFieldException.
 */
private fun <T> SpeedTestSocket.field(name: String): T =
    SpeedTestSocket::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this) as T

/** The socket's listener list (mListenerList). */
val SpeedTestSocket.listeners: MutableList<ISpeedTestListener>
    get() = field("mListenerList")

/** The socket's report interval in ms (mReportInterval); -1 means no periodic reports. */
val SpeedTestSocket.reportInterval: Int
    get() = field("mReportInterval")

/** The socket's task (mTask). */
val SpeedTestSocket.task: SpeedTestTask
    get() = field("mTask")

/** The task's report thread pool (mReportExecutorService). */
var SpeedTestTask.reportExecutor: ScheduledExecutorService
    get() = reportThreadPool
    set(value) = SpeedTestTask::class.java.getDeclaredField("mReportExecutorService")
        .also { it.isAccessible = true }.set(this, value)

/**
 * The socket's runnables: kind 0 sends the live report to every listener as progress, kind 1 stops
 * the running task.
 */
class SocketTask(private val socket: SpeedTestSocket, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            // One report is taken, and that same object goes to every listener.
            val report = socket.liveReport
            for (listener in socket.listeners) {
                listener.onProgress(report.progressPercent, report)
            }
        } else {
            // Every kind other than 0 stops the task.
            socket.forceStopTask()
        }
    }
}
