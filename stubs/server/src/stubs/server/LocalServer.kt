// Stand-in, not the real services: one local HTTP server for everything the app calls over the
// network (the photo server's instance API and meta catalog, the OpenStreetMap API, the OAuth
// broker with its OSM relay). It keeps in memory what it is sent and answers from that alone.
// Start it with `main` (port as first argument, `--osm FILE` to load OSM elements), or from tests
// with `LocalServer.start()` on a free port, then `pointAppHere()`.
package stubs.server

import com.pelvitia.panoramax.baba.lib.remote.api.RemoteSettings
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class LocalServer private constructor(private val http: HttpServer) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    val photos = PhotoServer()
    val osm = OsmServer()
    private val broker = Broker(osm)

    private val routes: List<Route> = photos.routes + osm.routes + broker.routes

    init {
        http.createContext("/") { exchange -> exchange.reply(dispatch(Call(exchange))) }
    }

    private fun dispatch(call: Call): Reply {
        for (route in routes) {
            if (route.method != call.method) continue
            val match = route.path.matchEntire(call.path) ?: continue
            return runCatching { route.handle(call, match.groupValues.drop(1)) }
                .getOrElse { textReply(500, it.toString()) }
        }
        return textReply(404, "No route for ${call.method} ${call.path}")
    }

    /** Points every fixed address of the app (see RemoteSettings) at this server. */
    fun pointAppHere() {
        System.setProperty(RemoteSettings.META_CATALOG_URL, "$baseUrl/")
        System.setProperty(RemoteSettings.OSM_API_URL, "$baseUrl/")
        System.setProperty(RemoteSettings.VIBRISSE_URL, baseUrl)
        System.setProperty(RemoteSettings.DEFAULT_INSTANCE_URL, baseUrl)
        System.setProperty(RemoteSettings.DEFAULT_INSTANCE_LOGO_URL, "$baseUrl/logo.png")
    }

    fun stop() = http.stop(0)

    companion object {
        /** Starts on [port] of this machine; 0 takes a free one. */
        fun start(port: Int = 0): LocalServer =
            LocalServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)).also { it.http.start() }
    }
}

fun main(args: Array<String>) {
    val server = LocalServer.start(args.firstOrNull { it.all(Char::isDigit) }?.toInt() ?: 8080)
    args.indexOf("--osm").takeIf { it >= 0 }?.let { server.osm.load(File(args[it + 1]).readText()) }
    println("Local server on ${server.baseUrl}; point the app at it with:")
    println(
        "-D${RemoteSettings.META_CATALOG_URL}=${server.baseUrl}/ -D${RemoteSettings.OSM_API_URL}=${server.baseUrl}/ " +
            "-D${RemoteSettings.VIBRISSE_URL}=${server.baseUrl} -D${RemoteSettings.DEFAULT_INSTANCE_URL}=${server.baseUrl} " +
            "-D${RemoteSettings.DEFAULT_INSTANCE_LOGO_URL}=${server.baseUrl}/logo.png",
    )
}

/** One request, read once. */
class Call(private val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val query: Map<String, String> = parseQuery(exchange.requestURI.rawQuery)
    val body: ByteArray = exchange.requestBody.readBytes()

    /** The address the client reached, for absolute links. */
    val base: String = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1")

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun bearer(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    fun cookie(name: String): String? =
        header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    fun form(): Map<String, String> = parseQuery(body.decodeToString())

    fun json(): JsonObject = Json.parseToJsonElement(body.decodeToString()).jsonObject
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "text/plain; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
)

class Route(val method: String, path: String, val handle: (Call, List<String>) -> Reply) {
    val path = Regex(path)
}

fun jsonReply(status: Int, json: JsonElement) = Reply(status, json.toString().encodeToByteArray(), "application/json")

fun textReply(status: Int, text: String, type: String = "text/plain; charset=utf-8") =
    Reply(status, text.encodeToByteArray(), type)

fun redirect(location: String, headers: Map<String, String> = emptyMap()) = Reply(302, headers = headers + ("Location" to location))

private fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8)
    }

private fun HttpExchange.reply(reply: Reply) {
    responseHeaders.add("Content-Type", reply.type)
    // The app's HTTP cache must never answer in the server's place.
    responseHeaders.add("Cache-Control", "no-store")
    reply.headers.forEach { (key, value) -> responseHeaders.add(key, value) }
    sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
    if (reply.body.isNotEmpty()) responseBody.use { it.write(reply.body) }
    close()
}
