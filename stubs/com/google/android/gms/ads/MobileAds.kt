// Stand-in for Google Mobile Ads' MobileAds (play-services-ads): initialization finishes at once
// with no mediation adapters; no ad server is contacted.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Called before initialize returns; the real SDK reports completion later.
        listener.onInitializationComplete(InitializationStatus(emptyMap()))
    }
}
