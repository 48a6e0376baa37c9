package app.reports

import app.vpn.ConnectionController
import backscreen.BackScreenViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The connection report's view model, over the session's traffic. */
object ReportsModule {
    val module = module {
        // trafficStats is read from the controller once, when the view model is created.
        viewModel { BackScreenViewModel(get<ConnectionController>().trafficStats) }
    }
}
