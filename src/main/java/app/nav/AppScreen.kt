package app.nav

/** The app's routes by name, joined to the route objects of this package. */
object AppScreen {
    /**
     * Each entry reads its route object. Since a route is the screen's name, renaming a screen
     * changes its navigation route.
     */
    val Splash: Screen = SplashScreen2.splash
    val Agreement: Screen = AgreementScreen.agreement
    val Home: Screen = HomeScreen.home
    val SpeedTest: Screen = SpeedTestScreen.speedTest
    val SpeedTestInformation: Screen = SpeedTestInfoScreen.speedTestInfo
    val Servers: Screen = ServersScreen.servers
    val ConnectionReport: Screen = ConnectionReportScreen.connectionReport
    val SplitTunneling: Screen = SplitTunnelingScreen.splitTunneling
    val FAQ: Screen = FaqScreen.faq
    val AdBlock: Screen = AdBlockScreen.adBlock
    val Premium: Screen = PremiumScreen.premium
    val PremiumStart: Screen = PremiumStartScreen.premiumStart
}

/** The route string of a screen. */
val Screen.route: String get() = name

/** A menu entry is the screen it opens. */
typealias NavItem = Screen
