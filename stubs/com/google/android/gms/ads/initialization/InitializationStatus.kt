// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads): the state of each
// mediation adapter by its class name.
package com.google.android.gms.ads.initialization

/**
 * Values are strings here; the real map holds AdapterStatus objects.
 */
class InitializationStatus(val adapterStatusMap: Map<String, String>)
