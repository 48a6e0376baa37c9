/*
 * Makes the serverinfo catalogue entry type reachable under the server package.
 */
package server

typealias VpnServerInfo = serverinfo.VpnServerInfo
