package prefs

/** The store of the purchase and the premium flag, shared with the access-key request. */
typealias PurchasePreferences = store.CredentialStore
