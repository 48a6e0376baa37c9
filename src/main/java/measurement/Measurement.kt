package measurement

import app.transferrate.TransferRate

/** What the speed test is measuring, as the gauge screen shows it. */
sealed interface MeasureStatus

/** Nothing is being measured. */
data object Idle : MeasureStatus

/** Looking for the server to download from. */
data object DownloadStarting : MeasureStatus

/** Downloading at [speed]; [progress] is in percent. */
data class DownloadProgress(val speed: TransferRate, val progress: Int) : MeasureStatus

/** Starting an upload. */
data object UploadStarting : MeasureStatus

/** Uploading at [speed]; [progress] is in percent. */
data class UploadProgress(val speed: TransferRate, val progress: Int) : MeasureStatus
