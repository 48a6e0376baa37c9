package app.config

/** A module of the graph with no definitions of its own. */
object ConfigModule {
    /**
     * Defines nothing; loading it adds no definitions.
     */
    val module = org.koin.dsl.module { }
}
