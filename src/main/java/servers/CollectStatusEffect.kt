/*
 * Hands each view model status to a handler built around the error reporter.
 */
package servers

import app.vpn.errors.ErrorReporter
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectStatusEffect(viewModel: ServersViewModel, errorReporter: ErrorReporter) {
    viewModel.status.collectLatest(CollectStatusSuspend(errorReporter))
}
