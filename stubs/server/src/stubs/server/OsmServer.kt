// Stand-in for the OpenStreetMap API 0.6: answers elements (JSON) from the data it holds, and
// records changesets whose osmChange `<modify>` it applies, checking versions. Writes come only
// through the broker's relay, which authenticates the mapper.
package stubs.server

import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import org.w3c.dom.Element

class OsmServer {
    data class Member(val type: String, val ref: Long, val role: String)

    data class OsmElement(
        val type: String,
        val id: Long,
        val version: Long,
        val lat: Double? = null,
        val lon: Double? = null,
        val nodes: List<Long> = emptyList(),
        val members: List<Member> = emptyList(),
        val tags: Map<String, String> = emptyMap(),
    )

    /**
     * A changeset stays open until a close call comes, whereas the OSM API also closes it by
     * itself after a time without edits.
     */
    class Changeset(val id: Long, val user: String, val tags: Map<String, String>) {
        var open = true
        val changes = mutableListOf<OsmElement>()
    }

    private val elements = linkedMapOf<String, OsmElement>()
    private val changesets = mutableMapOf<Long, Changeset>()

    /**
     * Only reads are routed here, and writes reach handle only through the broker's relay, whereas
     * the OSM API takes writes at these paths with its own OAuth 2 bearer token.
     */
    val routes = listOf(
        Route("GET", "/api/0.6/map.json") { call, _ -> handle("GET", "map.json?bbox=${call.query["bbox"]}", null, "") },
        Route("GET", "/api/0.6/(node|way|relation|changeset)/(\\d+).json") { _, (type, id) -> handle("GET", "$type/$id.json", null, "") },
    )

    /** Adds the elements of an OSM JSON document (`{"elements": [...]}`) to the data held. */
    fun load(json: String) {
        Json.parseToJsonElement(json).jsonObject["elements"]!!.jsonArray.map { it.jsonObject }.forEach { element ->
            store(
                OsmElement(
                    type = element["type"]!!.jsonPrimitive.content,
                    id = element["id"]!!.jsonPrimitive.long,
                    version = element["version"]?.jsonPrimitive?.long ?: 1,
                    lat = element["lat"]?.jsonPrimitive?.double,
                    lon = element["lon"]?.jsonPrimitive?.double,
                    nodes = element["nodes"]?.jsonArray?.map { it.jsonPrimitive.long }.orEmpty(),
                    members = element["members"]?.jsonArray?.map { it.jsonObject }.orEmpty().map {
                        Member(it["type"]!!.jsonPrimitive.content, it["ref"]!!.jsonPrimitive.long, it["role"]?.jsonPrimitive?.content.orEmpty())
                    },
                    tags = element["tags"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content }.orEmpty(),
                ),
            )
        }
    }

    fun element(type: String, id: Long): OsmElement? = elements["$type/$id"]

    private fun store(element: OsmElement) {
        elements["${element.type}/${element.id}"] = element
    }

    /** One API call, [path] relative to `/api/0.6/`, made by [user] (empty when anonymous). */
    fun handle(method: String, path: String, body: String?, user: String): Reply {
        val route = path.substringBefore('?')
        val parts = route.split('/')
        return when {
            method == "GET" && route == "map.json" -> map(path.substringAfter("bbox=", ""))
            method == "GET" && parts.size == 2 && parts[1].endsWith(".json") -> read(parts[0], parts[1].removeSuffix(".json"))
            user.isEmpty() -> textReply(401, "Couldn't authenticate you")
            method == "PUT" && route == "changeset/create" -> create(body.orEmpty(), user)
            parts.size == 3 && parts[0] == "changeset" -> {
                val changeset = parts[1].toLongOrNull()?.let { changesets[it] }
                    ?: return textReply(404, "Changeset not found")
                when {
                    changeset.user != user -> textReply(409, "The user doesn't own that changeset")
                    !changeset.open -> textReply(409, "The changeset ${changeset.id} was closed")
                    method == "POST" && parts[2] == "upload" -> upload(changeset, body.orEmpty())
                    method == "PUT" && parts[2] == "close" -> { changeset.open = false; Reply(200) }
                    else -> textReply(405, "$method not allowed on $route")
                }
            }
            else -> textReply(404, "No API call $method $route")
        }
    }

    /**
     * Neither the box's area nor the number of nodes returned is capped, though the OSM API caps
     * both.
     */
    private fun map(bbox: String): Reply {
        val box = bbox.split(',').mapNotNull { it.toDoubleOrNull() }
        if (box.size != 4 || box[0] > box[2] || box[1] > box[3]) {
            return textReply(400, "The parameter bbox is required, and must be of the form min_lon,min_lat,max_lon,max_lat.")
        }
        val inside = elements.values.filter {
            it.type == "node" && it.lon!! in box[0]..box[2] && it.lat!! in box[1]..box[3]
        }.map { it.id }.toSet()
        // Ways with a node in the box come with all their nodes; relations with a member found so far.
        val ways = elements.values.filter { it.type == "way" && it.nodes.any { node -> node in inside } }
        val nodes = inside + ways.flatMap { it.nodes }
        // Relations that hold only other relations found here are left out, though the OSM API
        // adds those parent relations too.
        val relations = elements.values.filter { relation ->
            relation.type == "relation" && relation.members.any {
                (it.type == "node" && it.ref in nodes) || (it.type == "way" && ways.any { way -> way.id == it.ref })
            }
        }
        return jsonReply(200, elementsJson(nodes.mapNotNull { element("node", it) } + ways + relations))
    }

    private fun read(type: String, id: String): Reply {
        if (type == "changeset") {
            // The changeset gives only id, open, changes_count and tags, without the user, uid,
            // creation time and bounds that the OSM API adds.
            val changeset = id.toLongOrNull()?.let { changesets[it] } ?: return textReply(404, "")
            return jsonReply(200, buildJsonObject {
                putJsonArray("elements") {
                    addJsonObject {
                        put("type", "changeset")
                        put("id", changeset.id)
                        put("open", changeset.open)
                        put("changes_count", changeset.changes.size)
                        putJsonObject("tags") { changeset.tags.forEach { (k, v) -> put(k, v) } }
                    }
                }
            })
        }
        val element = id.toLongOrNull()?.let { element(type, it) } ?: return textReply(404, "")
        return jsonReply(200, elementsJson(listOf(element)))
    }

    private fun elementsJson(list: List<OsmElement>) = buildJsonObject {
        put("version", "0.6")
        putJsonArray("elements") { list.forEach { add(it.toJson()) } }
    }

    /**
     * Elements carry no timestamp, changeset, user or uid, which the OSM API puts on each one.
     */
    private fun OsmElement.toJson(): JsonObject = buildJsonObject {
        put("type", type)
        put("id", id)
        put("version", version)
        if (type == "node") { put("lat", lat); put("lon", lon) }
        if (type == "way") putJsonArray("nodes") { nodes.forEach { add(it) } }
        if (type == "relation") putJsonArray("members") {
            members.forEach { addJsonObject { put("type", it.type); put("ref", it.ref); put("role", it.role) } }
        }
        if (tags.isNotEmpty()) putJsonObject("tags") { tags.forEach { (k, v) -> put(k, v) } }
    }

    private fun create(body: String, user: String): Reply {
        val changesetElement = parseXml(body)?.getElementsByTagName("changeset")?.item(0) as? Element
            ?: return textReply(400, "Cannot parse valid changeset from xml string")
        val id = (changesets.keys.maxOrNull() ?: 0) + 1
        changesets[id] = Changeset(id, user, changesetElement.tags())
        return textReply(200, id.toString())
    }

    /** Applies every element under `<modify>`, all or none; other actions are refused. */
    private fun upload(changeset: Changeset, body: String): Reply {
        val root = parseXml(body)?.takeIf { it.tagName == "osmChange" } ?: return textReply(400, "Cannot parse valid osmChange")
        val actions = root.childElements()
        // Only modify is applied, whereas the OSM API also takes create, with negative placeholder
        // ids, and delete.
        actions.firstOrNull { it.tagName != "modify" }?.let { return textReply(400, "Unsupported action ${it.tagName}") }
        val modified = actions.flatMap { it.childElements() }.map { item ->
            val id = item.getAttribute("id").toLong()
            val current = element(item.tagName, id) ?: return textReply(404, "The ${item.tagName} with the id $id was not found")
            val version = item.getAttribute("version").toLongOrNull()
            if (version != current.version) {
                return textReply(409, "Version mismatch: Provided $version, server had: ${current.version} of ${item.tagName} $id")
            }
            if (item.getAttribute("changeset") != changeset.id.toString()) {
                return textReply(409, "Changeset mismatch: Provided ${item.getAttribute("changeset")} but only ${changeset.id} is allowed")
            }
            // New node lists and members are stored as sent, with no check that the elements they
            // name exist, which the OSM API checks before accepting a change.
            current.copy(
                version = current.version + 1,
                lat = item.getAttribute("lat").toDoubleOrNull() ?: current.lat,
                lon = item.getAttribute("lon").toDoubleOrNull() ?: current.lon,
                nodes = item.childElements().filter { it.tagName == "nd" }.map { it.getAttribute("ref").toLong() },
                members = item.childElements().filter { it.tagName == "member" }.map {
                    Member(it.getAttribute("type"), it.getAttribute("ref").toLong(), it.getAttribute("role"))
                },
                tags = item.tags(),
            )
        }
        modified.forEach { store(it); changeset.changes += it }
        return textReply(
            200,
            "<diffResult version=\"0.6\">" +
                modified.joinToString("") { "<${it.type} old_id=\"${it.id}\" new_id=\"${it.id}\" new_version=\"${it.version}\"/>" } +
                "</diffResult>",
            "application/xml",
        )
    }

    private fun parseXml(text: String): Element? = runCatching {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ByteArrayInputStream(text.encodeToByteArray())).documentElement
    }.getOrNull()

    private fun Element.childElements(): List<Element> =
        (0 until childNodes.length).mapNotNull { childNodes.item(it) as? Element }

    private fun Element.tags(): Map<String, String> =
        childElements().filter { it.tagName == "tag" }.associate { it.getAttribute("k") to it.getAttribute("v") }
}
