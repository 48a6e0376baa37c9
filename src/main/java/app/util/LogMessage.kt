package app.util

/** [logInfo] under the name some files import. */
fun logMessage(msg: String) = logInfo(msg)
