package W5

import app.nav.HomeScreen
import app.nav.Screen
import app.nav.ServersScreen

/** The servers screen, which a navigate effect of the home screen opens. */
object r_2 {
    val c: Screen = ServersScreen.servers
}

/** The home screen itself, where its other dialog effects stay. */
object m_2 {
    val c: Screen = HomeScreen.home
}
