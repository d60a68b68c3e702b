/*
 * Returns true only when an active network exists and reports itself connected; with no active
 * network it returns false.
 */
package com.syvarix.database.utils

import android.content.Context
import android.net.ConnectivityManager

object InternetConnection {

    fun checkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
