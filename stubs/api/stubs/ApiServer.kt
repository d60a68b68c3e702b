// Replacement for the app's PHP web API, which can't be had here. It answers
// get_edu_chapters.php?sub_id=, get_edu_topics.php?unit_id= and get_edu_detail.php?topic_id= with
// {"products":[...]} from data.json beside it, on loopback only: an unknown id gets an empty list,
// an unknown path a 404. It listens on the port it is given, or a free one.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiServer(port: Int = 0) {

    private val data = Gson().fromJson(File("stubs/api/data.json").readText(), JsonObject::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mapOf(
        "/get_edu_chapters.php" to "sub_id",
        "/get_edu_topics.php" to "unit_id",
        "/get_edu_detail.php" to "topic_id"
    )

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    val handler = HttpHandler { exchange ->
        val key = routes[exchange.requestURI.path]
        if (key == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val products = exchange.requestURI.rawQuery.orEmpty().split("&")
                .map { it.split("=", limit = 2) }
                .firstOrNull { it[0] == key && it.size == 2 }
                ?.let { data.getAsJsonObject(key).getAsJsonArray(URLDecoder.decode(it[1], "UTF-8")) }
            val answer = JsonObject()
            answer.add("products", products ?: JsonArray())
            val body = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
        exchange.close()
    }

    init {
        server.createContext("/", handler)
        server.start()
    }

    fun stop() = server.stop(0)
}

