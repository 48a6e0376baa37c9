/*
 * Checks the navigation routes: each route object's name string, which routes set their flag, and
 * that route equality follows the route's class rather than its fields.
 */
package app.nav

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScreenRoutesTest {

    @Test
    fun routesAndTheirFlag() {
        val routes = listOf(
            SplashScreen2.splash, AgreementScreen.agreement, HomeScreen.home, ServersScreen.servers,
            SpeedTestScreen.speedTest, SpeedTestInfoScreen.speedTestInfo, PremiumScreen.premium,
            PremiumStartScreen.premiumStart, AdBlockScreen.adBlock, FaqScreen.faq,
            ConnectionReportScreen.connectionReport, SplitTunnelingScreen.splitTunneling,
        )
        // The expected names follow the order of the routes list above, so a renamed or moved
        // route fails at its own position.
        assertEquals(
            listOf("splash", "agreement", "home", "servers", "speedtest", "speedtest_info", "premium",
                "premium_start", "adblock", "faq", "conn_report", "split_tunneling"),
            routes.map { it.name },
        )
        // Only home passes a mask with bit 4 clear.
        assertEquals(listOf(HomeScreen.home), routes.filter { it.flag })
        // Equality goes by type, so a second instance is the same route.
        assertTrue(HomeScreen("other", 6) == HomeScreen.home)
        // Routes of different classes stay unequal even when compared through the shared Screen
        // type.
        assertFalse(FaqScreen.faq == (HomeScreen.home as Screen))
    }
}
