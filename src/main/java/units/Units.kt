package units

typealias TransferRate = app.transferrate.TransferRate

/** The rate in bits per second, the unit of the gauge's scale. */
val app.transferrate.TransferRate.value: Double
    get() = bitsPerSecond.toDouble()
