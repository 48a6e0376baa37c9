// Stand-in for Google Mobile Ads' NativeAd (play-services-ads): the type of a loaded native ad;
// none loads here.
package com.google.android.gms.ads.nativead

abstract class NativeAd
