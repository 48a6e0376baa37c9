package servers

import app.nav.PremiumScreen
import app.nav.Screen

/** Which premium screen the server list opens; Overview is the offers screen (route `premium`). */
enum class PremiumNavKey(val screen: Screen) {
    /**
     * The server list sends this key; its screen is the navigation target.
     */
    Overview(PremiumScreen.premium),
}
