package app.connection

/** The premium/subscription state the connection reads, under the graph's names. */
typealias ConnectionRepository = connectivity.ConnectivityChecker
/**
 * Both aliases name one class, so either resolves the same Koin type.
 */
typealias ConnectionSource = connectivity.ConnectivityChecker

/** Screen-view tracking under the graph's name (see app.nav.NavigationTracker). */
typealias Tracker = app.nav.NavigationTracker

/** A connector the graph registers; nothing reads it yet. */
interface Connector

class VpnConnector : Connector

object ConnectionModule {
    /**
     * ConfigBlock 9 supplies this module's definitions.
     */
    val module = org.koin.dsl.module { app.analytics.ConfigBlock(9).invoke(this) }
}
