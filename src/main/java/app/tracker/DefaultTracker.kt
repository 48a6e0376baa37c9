/*
 * Gives the navigation tracker the name DefaultTracker inside app.tracker.
 */
package app.tracker

typealias DefaultTracker = app.nav.NavigationTracker
