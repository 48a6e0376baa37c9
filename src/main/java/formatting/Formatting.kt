package formatting

/** The unit the speed gauge's readout is in: its value is bits per second. */
@Suppress("UNUSED_PARAMETER")
fun describeType(rate: app.transferrate.TransferRate): String = "bit/s"
