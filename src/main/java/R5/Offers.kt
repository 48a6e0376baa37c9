package R5

typealias e_2 = app.transferrate.TransferRate

/** The rate in bits per second. */
fun e_2.a(): Long = bitsPerSecond
