package W5

import app.nav.HomeScreen
import app.nav.Screen
import app.nav.ServersScreen

/** The servers screen, which a navigate effect of the home screen opens. */
object ServersTarget {
    val screen: Screen = ServersScreen.servers
}

/** The home screen itself, where its other dialog effects stay. */
object HomeTarget {
    val screen: Screen = HomeScreen.home
}
