package app.network

/** The split-tunnelling app list under the graph's names. */
typealias NetworkStatusRepository = app.alretia.SplitAppsManager
typealias NetworkStatusSource = app.alretia.SplitTunnelingSource

object NetworkModule {
    /**
     * The module's definitions come from ConfigBlock with argument 15, invoked on this builder.
     */
    val module = org.koin.dsl.module { app.analytics.ConfigBlock(15).invoke(this) }
}
