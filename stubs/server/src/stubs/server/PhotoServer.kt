// Stand-in for the photo server (its instance API and the meta catalog of instances): accounts get
// tokens from the account page, upload sets keep the files sent to them and are listed back as
// collections of pictures, located from each file's own EXIF.
package stubs.server

import com.ashampoo.kim.Kim
import com.ashampoo.kim.common.convertToPhotoMetadata
import com.ashampoo.kim.format.tiff.constant.GpsTag
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class PhotoServer {
    class Account(val id: String, val name: String) {
        var tosAccepted = false
    }

    class UploadSet(val id: String, val title: String, val owner: Account, val created: Instant) {
        val pictures = sortedMapOf<Int, Picture>()
        var completed = false
    }

    class Picture(
        val id: String,
        val uploadSet: UploadSet,
        val bytes: ByteArray,
        val latitude: Double,
        val longitude: Double,
        val azimuth: Double?,
        val taken: Instant,
        val width: Int?,
        val height: Int?,
    ) {
        val annotations = mutableListOf<JsonObject>()
    }

    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val uploadSets = mutableMapOf<String, UploadSet>()
    private val pictures = mutableMapOf<String, Picture>()
    private val otherInstances = mutableListOf<JsonObject>()

    val routes = listOf(
        Route("GET", "/api/instances") { call, _ -> instances(call) },
        // Registers another instance in the catalog: the body has the catalog's instance shape.
        Route("POST", "/api/instances") { call, _ -> otherInstances += call.json(); jsonReply(201, call.json()) },
        Route("GET", "/logo.png") { _, _ -> Reply(200, logo(), "image/png") },
        Route("GET", "/api/auth/login") { call, _ -> redirect(call.query["next_url"] ?: "/account") },
        Route("GET", "/account") { call, _ -> accountPage(call) },
        Route("GET", "/tos-validation") { call, _ -> tosPage(call) },
        Route("POST", "/tos-validation") { call, _ -> sessionAccount(call)?.tosAccepted = true; tosPage(call) },
        Route("GET", "/api/users/me") { call, _ -> authorized(call) { jsonReply(200, it.toJson()) } },
        Route("POST", "/api/users/me/accept_tos") { call, _ -> authorized(call) { it.tosAccepted = true; jsonReply(200, it.toJson()) } },
        Route("GET", "/api/users/me/upload_sets") { call, _ -> authorized(call) { uploadSetsOf(it) } },
        Route("GET", "/api/users/([^/]+)/collection") { call, (userId) -> catalog(call, userId) },
        Route("POST", "/api/upload_sets") { call, _ -> authorized(call) { createUploadSet(call, it) } },
        Route("POST", "/api/upload_sets/([^/]+)/files") { call, (id) -> authorized(call) { addFile(call, it, id) } },
        Route("POST", "/api/upload_sets/([^/]+)/complete") { call, (id) -> authorized(call) { complete(it, id) } },
        Route("GET", "/api/collections/([^/]+)") { call, (id) -> collection(id) { jsonReply(200, it.toJson(call.base)) } },
        Route("GET", "/api/collections/([^/]+)/thumb.jpg") { _, (id) ->
            collection(id) { Reply(200, it.pictures.values.first().bytes, "image/jpeg") }
        },
        Route("GET", "/api/collections/([^/]+)/items") { call, (id) -> collection(id) { items(call, it) } },
        Route("GET", "/api/collections/([^/]+)/items/([^/]+)") { call, (id, itemId) ->
            collection(id) { set -> picture(itemId, set) { jsonReply(200, it.toJson(call.base)) } }
        },
        Route("GET", "/api/pictures/([^/]+)") { call, (id) -> picture(id) { jsonReply(200, it.toJson(call.base)) } },
        Route("GET", "/api/pictures/([^/]+)/(?:hd|sd|thumb).jpg") { _, (id) -> picture(id) { Reply(200, it.bytes, "image/jpeg") } },
        Route("POST", "/api/pictures/([^/]+)/annotations") { call, (id) ->
            authorized(call) { picture(id) { picture -> annotate(call, picture) } }
        },
    )

    /** The annotations kept for a picture. */
    fun annotations(pictureId: String): List<JsonObject> = pictures[pictureId]?.annotations.orEmpty()

    // ── Meta catalog ────────────────────────────────────────────────────────

    /** This server first, as an instance open to sign-up, then the instances registered with it. */
    private fun instances(call: Call) = jsonReply(200, buildJsonObject {
        putJsonArray("instances") {
            addJsonObject {
                put("url", call.base)
                putJsonObject("configuration") {
                    put("logo", "${call.base}/logo.png")
                    putJsonObject("name") { put("label", "Local server"); putJsonObject("langs") {} }
                    putJsonObject("geo_coverage") { put("label", "This machine"); putJsonObject("langs") {} }
                    putJsonObject("auth") { put("enabled", true); put("registration_is_open", true) }
                    putJsonObject("license") { put("id", "CC-BY-SA-4.0") }
                }
            }
            otherInstances.forEach { add(it) }
        }
    })

    private fun logo(): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(0x1E, 0x88, 0xE5); fillRect(0, 0, 64, 64); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // ── Accounts and tokens ─────────────────────────────────────────────────

    private fun sessionAccount(call: Call) = call.cookie("session")?.let { accounts[it] }

    /** Signs a browser in (a new account on its first visit) and issues it a new token to paste in the app. */
    private fun accountPage(call: Call): Reply {
        // The page signs the browser in at once and makes an account when no session cookie
        // matches, whereas a real instance first sends the browser to its identity provider.
        val account = sessionAccount(call)
            ?: Account(UUID.randomUUID().toString(), "user-${accounts.size + 1}").also { accounts[it.id] = it }
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return Reply(
            200,
            "<html><body><h1>${account.name}</h1><p>Your token:</p><code id=\"token\">$token</code></body></html>".encodeToByteArray(),
            "text/html; charset=utf-8",
            mapOf("Set-Cookie" to "session=${account.id}; Path=/"),
        )
    }

    private fun tosPage(call: Call): Reply {
        val accepted = sessionAccount(call)?.tosAccepted == true
        return textReply(
            200,
            "<html><body><h1>Terms of service</h1><p>Pictures are shared under CC-BY-SA-4.0.</p>" +
                (if (accepted) "<p>Accepted.</p>" else "<form method=\"post\"><button>Accept</button></form>") + "</body></html>",
            "text/html; charset=utf-8",
        )
    }

    private fun authorized(call: Call, block: (Account) -> Reply): Reply =
        call.bearer()?.let { tokens[it] }?.let(block) ?: errorReply(401, "Authentication is mandatory", "no valid token")

    private fun Account.toJson() = buildJsonObject { put("id", id); put("name", name); put("tos_accepted", tosAccepted) }

    // ── Upload sets ─────────────────────────────────────────────────────────

    private fun uploadSetsOf(account: Account) = jsonReply(200, buildJsonObject {
        putJsonArray("upload_sets") { uploadSets.values.filter { it.owner == account }.forEach { add(it.summary()) } }
    })

    private fun UploadSet.summary() = buildJsonObject { put("id", id); put("title", title) }

    private fun createUploadSet(call: Call, account: Account): Reply {
        val title = call.json()["title"]?.jsonPrimitive?.content
            ?: return errorReply(400, "Impossible to create an upload set", "title is missing")
        val uploadSet = UploadSet(UUID.randomUUID().toString(), title, account, Clock.System.now())
        uploadSets[uploadSet.id] = uploadSet
        return jsonReply(200, uploadSet.summary())
    }

    private fun ownedUploadSet(account: Account, id: String, block: (UploadSet) -> Reply): Reply {
        val uploadSet = uploadSets[id] ?: return errorReply(404, "UploadSet doesn't exist", "no upload set $id")
        if (uploadSet.owner != account) return errorReply(403, "You're not authorized to add pictures to this upload set", "not the owner")
        return block(uploadSet)
    }

    /** Keeps the multipart `file` part at the position its filename (`picture_N.jpg`) gives. */
    private fun addFile(call: Call, account: Account, id: String) = ownedUploadSet(account, id) { uploadSet ->
        val part = multipart(call).firstOrNull { it.name == "file" }
            ?: return@ownedUploadSet errorReply(400, "No file was sent", "the part `file` is missing")
        val position = part.filename?.let { Regex("""(\d+)""").find(it)?.value?.toInt() } ?: (uploadSet.pictures.size + 1)
        if (position in uploadSet.pictures) {
            return@ownedUploadSet errorReply(409, "Picture has already been added to this upload set", "position $position is taken")
        }
        if (part.bytes.size < 2 || part.bytes[0] != 0xFF.toByte() || part.bytes[1] != 0xD8.toByte()) {
            return@ownedUploadSet errorReply(400, "Impossible to parse picture", "the file is not a JPEG picture")
        }
        val picture = readPicture(uploadSet, part.bytes)
            ?: return@ownedUploadSet errorReply(400, "No GPS coordinates in picture EXIF tags", "the picture has no location")
        uploadSet.pictures[position] = picture
        pictures[picture.id] = picture
        jsonReply(202, buildJsonObject { put("picture_id", picture.id); put("status", "added") })
    }

    private fun readPicture(uploadSet: UploadSet, bytes: ByteArray): Picture? {
        val metadata = runCatching { Kim.readMetadata(bytes) }.getOrNull()
        val photo = metadata?.let { runCatching { it.convertToPhotoMetadata() }.getOrNull() }
        val gps = photo?.gpsCoordinates ?: return null
        // A picture with no EXIF capture date is dated at upload time here, whereas a real
        // instance refuses a picture it cannot date.
        return Picture(
            id = UUID.randomUUID().toString(),
            uploadSet = uploadSet,
            bytes = bytes,
            latitude = gps.latitude,
            longitude = gps.longitude,
            azimuth = runCatching { metadata.findDoubleValue(GpsTag.GPS_TAG_GPS_IMG_DIRECTION) }.getOrNull(),
            taken = photo.takenDate?.let { Instant.fromEpochMilliseconds(it) } ?: Clock.System.now(),
            width = photo.widthPx,
            height = photo.heightPx,
        )
    }

    /**
     * Completing only marks the set ready. Nothing is processed, so its pictures are kept and
     * served exactly as they were sent.
     */
    private fun complete(account: Account, id: String) = ownedUploadSet(account, id) {
        it.completed = true
        jsonReply(200, it.summary())
    }

    private class Part(val name: String?, val filename: String?, val bytes: ByteArray)

    /** Splits a multipart/form-data body; Latin-1 maps each byte to one char, so files stay intact. */
    private fun multipart(call: Call): List<Part> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyList()
        val text = String(call.body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headers = chunk.substringBefore("\r\n\r\n", "").takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            Part(
                Regex("""name="?([^";\r\n]+)"?""").find(headers.replace("filename", "_"))?.groupValues?.get(1),
                Regex("""filename="?([^";\r\n]+)"?""").find(headers)?.groupValues?.get(1),
                content.toByteArray(Charsets.ISO_8859_1),
            )
        }
    }

    // ── Collections and pictures ────────────────────────────────────────────

    /** An upload set is a collection once it holds a picture. */
    private fun collection(id: String, block: (UploadSet) -> Reply): Reply =
        uploadSets[id]?.takeIf { it.pictures.isNotEmpty() }?.let(block) ?: errorReply(404, "Collection doesn't exist", "no collection $id")

    private fun picture(id: String, inSet: UploadSet? = null, block: (Picture) -> Reply): Reply =
        pictures[id]?.takeIf { inSet == null || it.uploadSet == inSet }?.let(block)
            ?: errorReply(404, "Picture doesn't exist", "no picture $id")

    private val UploadSet.status get() = if (completed) "ready" else "waiting-for-process"

    /**
     * The extent has only a temporal interval, whereas a STAC collection also requires a spatial
     * one.
     */
    private fun UploadSet.extent() = buildJsonObject {
        putJsonObject("temporal") {
            putJsonArray("interval") {
                add(JsonArray(listOf(pictures.values.minOf { it.taken }, pictures.values.maxOf { it.taken }).map { JsonPrimitive(it.toString()) }))
            }
        }
    }

    private fun UploadSet.provider() = buildJsonObject { put("name", owner.name); put("id", owner.id) }

    /**
     * The collection lacks the stac_version, description and license that STAC requires of a
     * collection.
     */
    private fun UploadSet.toJson(base: String) = buildJsonObject {
        put("type", "Collection")
        put("id", id)
        put("title", title)
        put("created", created.toString())
        put("geovisio:status", status)
        put("extent", extent())
        putJsonArray("providers") { add(provider()) }
        putJsonObject("stats:items") { put("count", pictures.size) }
        putJsonArray("links") {
            addJsonObject { put("rel", "self"); put("href", "$base/api/collections/$id") }
            addJsonObject { put("rel", "items"); put("href", "$base/api/collections/$id/items") }
        }
    }

    /**
     * The item lacks the stac_version and bbox that STAC requires, and it gives its capture time
     * only as datetimetz, not as the required datetime property.
     */
    private fun Picture.toJson(base: String) = buildJsonObject {
        put("type", "Feature")
        put("id", id)
        put("collection", uploadSet.id)
        putJsonObject("assets") {
            // Every size links to the same original bytes, whereas a real instance serves resized
            // copies for sd and thumb.
            for (size in listOf("hd", "sd", "thumb")) {
                putJsonObject(size) { put("description", "$size picture"); put("href", "$base/api/pictures/$id/$size.jpg") }
            }
        }
        putJsonObject("geometry") {
            put("type", "Point")
            putJsonArray("coordinates") { add(longitude); add(latitude) }
        }
        put("geovisio:status", uploadSet.status)
        putJsonObject("properties") {
            put("datetimetz", taken.toString())
            azimuth?.let { put("view:azimuth", it) }
            putJsonObject("pers:interior_orientation") {
                // An equirectangular (2:1) picture is a 360° panorama.
                if (width != null && height != null) {
                    if (width == 2 * height) put("field_of_view", 360)
                    putJsonArray("sensor_array_dimensions") { add(width); add(height) }
                }
            }
        }
        putJsonArray("providers") { add(uploadSet.provider()) }
        putJsonArray("links") { addJsonObject { put("rel", "collection"); put("href", "$base/api/collections/${uploadSet.id}") } }
    }

    /** Pages through a list with `limit` and `offset`, linking the next page while one remains. */
    private fun <T> page(call: Call, all: List<T>, path: String, defaultLimit: Int): Pair<List<T>, String?> {
        val limit = call.query["limit"]?.toIntOrNull() ?: defaultLimit
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val next = if (offset + limit < all.size) "${call.base}$path?limit=$limit&offset=${offset + limit}" else null
        return all.drop(offset).take(limit) to next
    }

    private fun catalog(call: Call, userId: String): Reply {
        val owner = accounts[userId] ?: return errorReply(404, "Impossible to find user", "no user $userId")
        // Each upload set that holds pictures is listed as a collection with the same id, whereas
        // a real instance dispatches upload sets into collections of its own, which may split or
        // group their pictures.
        val sets = uploadSets.values.filter { it.owner == owner && it.pictures.isNotEmpty() }.sortedBy { it.created }
        val (shown, next) = page(call, sets, "/api/users/$userId/collection", 10)
        return jsonReply(200, buildJsonObject {
            put("title", "${owner.name}'s sequences")
            putJsonArray("links") {
                shown.forEach {
                    addJsonObject {
                        put("rel", "child")
                        put("id", it.id)
                        put("title", it.title)
                        put("href", "${call.base}/api/collections/${it.id}")
                        putJsonObject("stats:items") { put("count", it.pictures.size) }
                        put("created", it.created.toString())
                        put("extent", it.extent())
                        put("geovisio:status", it.status)
                    }
                }
                next?.let { addJsonObject { put("rel", "next"); put("href", it) } }
            }
        })
    }

    private fun items(call: Call, uploadSet: UploadSet): Reply {
        val (shown, next) = page(call, uploadSet.pictures.values.toList(), "/api/collections/${uploadSet.id}/items", 20)
        return jsonReply(200, buildJsonObject {
            put("type", "FeatureCollection")
            putJsonArray("features") { shown.forEach { add(it.toJson(call.base)) } }
            putJsonArray("links") { next?.let { addJsonObject { put("rel", "next"); put("href", it) } } }
        })
    }

    /** Keeps a box (`[left, top, right, bottom]` in pixels, inside the picture) with its semantic tags. */
    private fun annotate(call: Call, picture: Picture): Reply {
        val body = call.json()
        val shape = runCatching { body["shape"]!!.jsonArray.map { it.jsonPrimitive.int } }.getOrNull()
        if (shape == null || shape.size != 4 || shape[0] >= shape[2] || shape[1] >= shape[3] || shape.any { it < 0 } ||
            (picture.width != null && shape[2] > picture.width) || (picture.height != null && shape[3] > picture.height)
        ) {
            return errorReply(400, "Impossible to create an annotation", "shape must be [left, top, right, bottom] inside the picture")
        }
        val semantics = body["semantics"]?.jsonArray?.map { it.jsonObject }.orEmpty()
        if (semantics.isEmpty() || semantics.any { it["key"] == null || it["value"] == null }) {
            return errorReply(400, "Impossible to create an annotation", "semantics need a key and a value")
        }
        val annotation = buildJsonObject {
            put("id", UUID.randomUUID().toString())
            put("picture_id", picture.id)
            put("shape", body["shape"]!!)
            put("semantics", JsonArray(semantics))
        }
        picture.annotations += annotation
        return jsonReply(200, annotation)
    }

    /** The instance's error body: `{"message", "details": {"error"}, "status_code"}`. */
    private fun errorReply(status: Int, message: String, error: String) = jsonReply(status, buildJsonObject {
        put("message", message)
        putJsonObject("details") { put("error", error) }
        put("status_code", status)
    })
}
