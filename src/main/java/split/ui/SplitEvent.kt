package split.ui

import alretia.SplitPolicy
import app.alretia.SplitAppInfo

/**
 * Input of the split tunnelling screen.
 */
sealed class SplitEvent

/** The screen was shown again; clears the reconnect hint. */
data object LoadStarted : SplitEvent()

/** The user picked the mode (tab). */
data class ModeChanged(val policy: SplitPolicy) : SplitEvent()

/**
 * These are aliases, not new types: AppSelected is AppModeChanged, so code written for either name
 * matches the same events.
 */
typealias AppSelected = AppModeChanged
typealias PolicyChanged = ModeChanged
typealias SearchChanged = Search

/** The app whose inclusion changed. */
val AppModeChanged.info: SplitAppInfo
    get() = app
