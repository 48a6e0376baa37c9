/*
 * Gives app.vpn.errors.PremiumRequiredException a second name inside app.premium.
 */
package app.premium

typealias PremiumRequiredException = app.vpn.errors.PremiumRequiredException
