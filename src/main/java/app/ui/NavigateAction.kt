/*
 * Maps a numeric choice to a screen destination and hands it to onNavigate.
 */
package app.ui

import app.nav.PremiumScreen
import app.nav.SpeedTestScreen
import app.nav.SplitTunnelingScreen
import app.nav.AdBlockScreen
import app.nav.FaqScreen
import app.nav.SpeedTestInfoScreen

fun NavigateAction(kind: Int, onNavigate: (Any) -> Unit) {
    when (kind) {
        0 -> onNavigate(PremiumScreen.premium)
        1 -> onNavigate(SpeedTestScreen.speedTest)
        2 -> onNavigate(SplitTunnelingScreen.splitTunneling)
        3 -> onNavigate(AdBlockScreen.adBlock)
        4 -> onNavigate(FaqScreen.faq)
        // Kinds 0 and 5 both open premium; any value outside 0..5, such as 6 or -1, falls to speed
        // test info.
        5 -> onNavigate(PremiumScreen.premium)
        else -> onNavigate(SpeedTestInfoScreen.speedTestInfo)
    }
}
