package app.vpn.errors

/** No network. */
class NoNetworkException : Exception("No network")
