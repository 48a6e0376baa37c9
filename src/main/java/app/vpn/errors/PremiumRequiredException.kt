package app.vpn.errors

/** The server needs premium. */
class PremiumRequiredException : Exception("The server needs premium")
