package servers

/** What the server list asks of [ServersViewModel]. */
sealed class ServerEvent {
    /**
     * Selected names SelectedEvent; Refresh asks for the list to be reloaded.
     */
    typealias Selected = SelectedEvent

    data object Refresh : ServerEvent()
}
