package app.measurement

import fr.bmartel.speedtest.SpeedTestReport
import java.math.BigDecimal

/** A JSpeedTest report. */
typealias AdHelper = SpeedTestReport

/** The measured transfer rate in bits per second. */
val AdHelper.rate: BigDecimal
    get() = transferRateBit
