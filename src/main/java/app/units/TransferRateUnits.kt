package app.units

import app.transferrate.BitsPerSecond
import app.transferrate.GigabytesPerSecond
import app.transferrate.KilobytesPerSecond
import app.transferrate.MegabytesPerSecond
import app.transferrate.TransferRate

/**
 * These bits per second as a [TransferRate] in the largest unit that keeps the amount at 1 or more;
 * [isSi] steps by 1000 bytes, otherwise by 1024.
 */
fun Long.toTransferRate(isSi: Boolean): TransferRate {
    val step = if (isSi) 1000L else 1024L
    // The thresholds are in bytes. For example, 8_192_000 bits with isSi false is 1_024_000 bytes,
    // which is at least 1024 and below 1_048_576, so it becomes KilobytesPerSecond.
    val bytes = this / 8.0
    return when {
        bytes < step -> BitsPerSecond(this)
        bytes < step * step -> KilobytesPerSecond(this, step)
        bytes < step * step * step -> MegabytesPerSecond(this, step)
        else -> GigabytesPerSecond(this, step)
    }
}
