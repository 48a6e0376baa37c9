/*
 * Gives app.tracking.AnalyticsTracker a second name inside app.di.
 */
package app.di

typealias AnalyticsTracker = app.tracking.AnalyticsTracker
