/*
 * Helpers shared by the activity tests. Api owns the replacement server, and the extension
 * functions launch activities, wait for loaded rows, and read or tap the grid and the search view.
 */
package com.syvarix.database

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import com.syvarix.database.utils.AppConstants
import org.robolectric.Robolectric
import stubs.ApiServer
import stubs.idleUntil
import java.net.InetAddress
import java.net.InetSocketAddress

/** The API's replacement, started once: RetrofitService reads API_URL only on first use. */
object Api {
    var server = ApiServer()

    init {
        AppConstants.API_URL = server.url
    }

    /** Runs block with the replacement down and [other], if given, answering on its port. */
    fun down(other: HttpHandler? = null, block: () -> Unit) {
        // The port is kept so that the given handler, and afterwards a fresh ApiServer, serve the
        // URL already handed out.
        val port = server.port
        server.stop()
        val stand = other?.let {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
                .apply { createContext("/", it); start() }
        }
        // The finally block restores a working server on the same port even when the block fails
        // an assertion, so later tests can still reach it.
        try {
            block()
        } finally {
            stand?.stop(0)
            server = ApiServer(port)
        }
    }
}

fun <T : Activity> launch(activityClass: Class<T>, intent: Intent? = null): T {
    // Touching Api runs its init, so API_URL is set before any activity can read it.
    Api.server
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

fun Activity.grid(): RecyclerView = findViewById(R.id.shimmer_recycler_view)

/** Waits until the grid shows the rows of [adapter] in place of the placeholders. */
fun <T : Activity> T.shown(adapter: T.() -> Any?) = apply { idleUntil { grid().adapter === adapter() && grid().childCount > 0 } }

fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

/**
 * Throws if no view holder is bound at that position.
 */
fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

fun Activity.searchView() = findViewById<ActionMenuItemView>(R.id.action_search).itemData.actionView as SearchView
