package app

/** The app's resources that its Kotlin screens name as `R.string.*`. */
object R {
    object string {
        /**
         * Each value is the generated id itself, so both R classes give the same number.
         */
        val network_speed = nano.vpn.fast.free.secure.R.string.network_speed
        val app_reliable_description1 = nano.vpn.fast.free.secure.R.string.app_reliable_description1
    }
}
