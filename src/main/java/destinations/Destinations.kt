package destinations

import app.nav.HomeScreen
import app.nav.Screen

/** Routes that actions navigate to by name. */
object Destinations {
    /**
     * Captured from HomeScreen.home when [Destinations] is first used.
     */
    @JvmField
    val home: Screen = HomeScreen.home
}
