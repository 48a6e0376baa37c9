/*
 * Lets callers name billing.BillingRepository as Repository; both names are one type.
 */
package data

typealias Repository = billing.BillingRepository
