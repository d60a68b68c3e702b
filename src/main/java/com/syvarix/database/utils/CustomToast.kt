/*
 * Builds a toast around a TextView made in code rather than inflated from a layout. The look is
 * set here: white text on dark grey, with an icon before the text.
 */
package com.syvarix.database.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

object CustomToast {

    /**
     * Shows message as a long toast with the drawable icon at its start.
     */
    fun showToast(context: Context, message: String, icon: Int) {
        val view = TextView(context)
        view.text = message
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(Color.DKGRAY)
        view.setPadding(24, 16, 24, 16)
        view.compoundDrawablePadding = 16
        view.gravity = Gravity.CENTER_VERTICAL
        // The icon is a drawable resource id. The zeros leave the other three sides without a
        // drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }
}
