/*
 * Gives connectivity.ConnectivityChecker a second name inside app.connectivity.
 */
package app.connectivity

typealias ConnectivityChecker = connectivity.ConnectivityChecker
