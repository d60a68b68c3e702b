package com.syvarix.database.utils

import android.content.Context
import android.widget.TextView
import android.widget.Toast

object CustomToast {

    /**
     * Shows message as a long toast with the drawable icon at its start.
     */
    fun showToast(context: Context, message: String, icon: Int) {
        val view = TextView(context)
        view.text = message
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }
}
