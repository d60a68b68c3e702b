// Stand-in for the Google Mobile Ads SDK's InterstitialAd, with no network: loadAd makes an ad
// ready at once and show() uses it up; nothing is drawn.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {

    var adUnitId: String? = null

    var isLoaded = false
        private set

    /**
     * The ad becomes ready at once and the request is ignored; the SDK loads over the network
     * first.
     */
    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        isLoaded = false
    }
}
