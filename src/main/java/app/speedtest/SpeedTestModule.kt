/*
 * Registers one SpeedTestController in Koin, built by ServiceDefinition kind 0 and also bound to
 * SpeedTestService.
 */
package app.speedtest

import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

object SpeedTestModule {
    @Suppress("UNCHECKED_CAST")
    val module = module {
        single(definition = ServiceDefinition(2, 0) as Definition<SpeedTestController>) bind SpeedTestService::class
    }
}
