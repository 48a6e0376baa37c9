package app.vpn.errors

/** The server did not answer. */
class ServerUnavailableException : Exception("The server did not answer")
