/*
 * Lets code in app.vpn.connection name the connection package's state source interface under its
 * own package.
 */
package app.vpn.connection

typealias ConnectionStateSource = connection.ConnectionStateSource
