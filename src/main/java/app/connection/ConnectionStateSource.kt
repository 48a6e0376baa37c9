/*
 * Gives connection.ConnectionStateSource a second name inside app.connection.
 */
package app.connection

typealias ConnectionStateSource = connection.ConnectionStateSource
