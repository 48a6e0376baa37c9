package app.tracking

/** Sends one analytics event with its parameters; `FirebaseEventLogger` is the app's implementation. */
interface AnalyticsTracker {
    /**
     * Each param is a name-value pair, and its value may be null.
     */
    fun logEvent(event: String, vararg params: Pair<String, Any?>)
}
