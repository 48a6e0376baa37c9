/*
 * Holds a Koin module whose declarations come from applying ConfigBlock(10) to the module's
 * definition scope.
 */
package app.vpn.servers

object ServersModule {
    val module = org.koin.dsl.module { app.analytics.ConfigBlock(10).invoke(this) }
}
