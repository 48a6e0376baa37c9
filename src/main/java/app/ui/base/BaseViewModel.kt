package app.ui.base

/** The shared screen view model base, with the state type first and no one-shot effects. */
typealias BaseViewModel<State, Intent> = app.ui.util2.BaseViewModel<Intent, Nothing, State>
