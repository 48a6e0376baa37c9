package viewmodel

// The shared screen view model base, for screens without one-shot effects.
typealias BaseViewModel<Intent, State> = app.ui.util2.BaseViewModel<Intent, Nothing, State>
