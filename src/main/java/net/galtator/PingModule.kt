package net.galtator

object PingModule {
    /**
     * Built once, on first access to PingModule; ConfigBlock(8) adds its definitions.
     */
    val module = org.koin.dsl.module { app.analytics.ConfigBlock(8).invoke(this) }
}

/** A ping service the graph registers beside [IcmpPinger]; nothing reads it yet. */
class PingService
