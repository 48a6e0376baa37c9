// Stand-in for Google Mobile Ads' AdView (play-services-ads): a banner slot that keeps its unit
// id, size and last request, and stays empty because no ad is served.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    private var unitId: String? = null
    private var size: AdSize? = null
    private var request: AdRequest? = null

    val adUnitId: String? get() = unitId
    val adSize: AdSize? get() = size
    val lastRequest: AdRequest? get() = request

    fun setAdUnitId(id: String) {
        unitId = id
    }

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    /**
     * Only stores the request and logs it; the real loadAd requests an ad.
     */
    fun loadAd(adRequest: AdRequest) {
        request = adRequest
        Log.i("Ads", "Banner $unitId: ${LoadAdError.noFill()}")
    }
}
