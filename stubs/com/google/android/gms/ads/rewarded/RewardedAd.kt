// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads): the type of a loaded rewarded
// ad; none loads here.
package com.google.android.gms.ads.rewarded

abstract class RewardedAd
