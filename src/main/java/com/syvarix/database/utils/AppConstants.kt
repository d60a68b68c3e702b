/*
 * API_URL is joined once when the companion loads, so reassigning BASE_URL or SUB_URL later does
 * not change it.
 */
package com.syvarix.database.utils

class AppConstants {

    companion object {
        var APP_ID: String = "114"
        var BASE_URL = "http://study-site.example/"
        var SUB_URL = "notes/individual/"
        var API_URL: String = BASE_URL + SUB_URL

    }

}
