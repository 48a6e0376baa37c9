/*
 * Gives app.transferrate.TransferRate a second name inside app.rate.
 */
package app.rate

typealias TransferRate = app.transferrate.TransferRate
