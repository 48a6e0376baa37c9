/*
 * Gives app.tracking.AnalyticsTracker a second name inside app.analytics.
 */
package app.analytics

typealias AnalyticsTracker = app.tracking.AnalyticsTracker
