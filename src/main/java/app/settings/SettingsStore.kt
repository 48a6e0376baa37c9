/*
 * Gives the settings package's store the name SettingsStore inside app.settings.
 */
package app.settings

typealias SettingsStore = settings.SettingsStore
