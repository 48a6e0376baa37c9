package app.transferrate

/**
 * A measured speed, kept in bits per second and shown in the unit its class names
 * (chosen by `app.units.toTransferRate`).
 */
sealed class TransferRate {
    /**
     * Every subclass keeps the raw bits, and amount() divides by 8 to get bytes.
     */
    abstract val bitsPerSecond: Long

    /** The speed in this class's unit. */
    abstract fun amount(): Double

    companion object {
        /** No speed, before anything is measured. */
        val Zero: TransferRate = BitsPerSecond(0)
    }
}

/** Below one kilobyte per second. */
data class BitsPerSecond(override val bitsPerSecond: Long) : TransferRate() {
    /**
     * Bits are left unscaled, so BitsPerSecond(800).amount() is 800.0.
     */
    override fun amount(): Double = bitsPerSecond.toDouble()
}

/** Kilobytes per second; [step] is 1000 or 1024 bytes. */
data class KilobytesPerSecond(override val bitsPerSecond: Long, val step: Long) : TransferRate() {
    /**
     * For example, 8,192,000 bps with step 1024 is 1,024,000 bytes, which gives 1000.0 KB/s.
     */
    override fun amount(): Double = bitsPerSecond / 8.0 / step
}

/** Megabytes per second; [step] is 1000 or 1024. */
data class MegabytesPerSecond(override val bitsPerSecond: Long, val step: Long) : TransferRate() {
    /**
     * For example, 80,000,000 bps with step 1000 is 10,000,000 bytes, which gives 10.0 MB/s.
     */
    override fun amount(): Double = bitsPerSecond / 8.0 / step / step
}

/** Gigabytes per second; [step] is 1000 or 1024. */
data class GigabytesPerSecond(override val bitsPerSecond: Long, val step: Long) : TransferRate() {
    override fun amount(): Double = bitsPerSecond / 8.0 / step / step / step
}
