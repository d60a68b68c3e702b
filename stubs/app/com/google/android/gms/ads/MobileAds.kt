// Stand-in for the Google Mobile Ads SDK's MobileAds: no ad service is reached.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    /** Nothing to set up here: the listener is told at once. */
    fun initialize(context: Context, listener: () -> Unit) = listener()
}
