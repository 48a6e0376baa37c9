package S1

object k_2 {
    /** When set, interstitials show from the first launch on; off in the app. */
    @JvmField
    var j = false
}
