package S1

object AdSettings {
    /** When set, interstitials show from the first launch on; off in the app. */
    @JvmField
    var interstitialsFromFirstLaunch = false
}
