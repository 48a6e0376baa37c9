package app.reports

/** A module of the graph with no definitions of its own. */
object ReportsModule {
    val module = org.koin.dsl.module { }
}
