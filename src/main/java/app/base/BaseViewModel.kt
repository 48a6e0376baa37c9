package app.base

/** The shared screen view model base, with the state type first. */
typealias BaseViewModel<State, Intent, Effect> = app.ui.util2.BaseViewModel<Intent, Effect, State>
