package app.session

/** The VPN session under the graph's names. */
typealias SessionRepository = app.vpn.ConnectionController
typealias SessionSource = connection.ConnectionStateSource

object SessionModule {
    /**
     * The definitions come from ConfigBlock's invoke, run on this module's declaration scope.
     */
    val module = org.koin.dsl.module { app.analytics.ConfigBlock(7).invoke(this) }
}
