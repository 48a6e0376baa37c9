/*
 * Koin module whose body only applies ConfigBlock(2) to itself.
 */
package app.di

object CoreModule {
    val module = org.koin.dsl.module { app.analytics.ConfigBlock(2).invoke(this) }
}
