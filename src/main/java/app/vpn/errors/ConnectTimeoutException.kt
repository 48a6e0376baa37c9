package app.vpn.errors

/** Connecting took too long. */
class ConnectTimeoutException : Exception("Connecting took too long")
