package app.storage

/** The app's stores under the graph's names. */
typealias LocalStorage = store.PrefsCredentialStore
typealias Storage = store.CredentialStore
/**
 * StoragePreferences and app.settings.SettingsStore alias the same class.
 */
typealias StoragePreferences = settings.SettingsStore
