package com.syvarix.database.utils

object NetworkUtil {

}
