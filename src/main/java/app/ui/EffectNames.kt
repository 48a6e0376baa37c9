package app.ui

import app.ads.AdHelper
import app.vpn.VpnManager
import kotlinx.coroutines.flow.Flow

/*
 * The names InterstitialEventHandler and NotificationPermissionRequest give the home view model and
 * its effects, joined to those classes.
 */

/** The home view model: its effects ([f]) and its ad rule ([l]). */
typealias O_2 = VpnViewModel

val VpnViewModel.f: Flow<ViewEffect> get() = effect
val VpnViewModel.l: AdHelper get() = adHelper

/** The manager whose counters the ad rule reads. */
val AdHelper.i_2: VpnManager get() = vpnManager

typealias l_2 = ViewEffect
typealias c_2 = ViewEffect.ServerUnavailable
typealias d_2 = ViewEffect.NoNetwork
typealias e_2 = ViewEffect.ConnectTimeout
typealias f_2 = ViewEffect.Dialog.Dismiss
typealias k_2 = ViewEffect.ShowRateDialog
typealias h_2 = ViewEffect.Navigate

/** Dialog effects other than [f_2]; the view model sends none. */
typealias i = ViewEffect.Dialog

typealias j_2 = ShowInterAd

/** The placement of the ad to show. */
val ShowInterAd.a get() = type
