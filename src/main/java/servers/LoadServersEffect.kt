/*
 * Starts server loading with a load block and the fetch action.
 */
package servers

suspend fun LoadServersEffect(viewModel: ServersViewModel) {
    viewModel.loadServers(LoadServersBlock(viewModel), { FetchServersAction(viewModel) })
}
