// Stand-in for the app's own server: the emotion catalogue the app's EmotionApi reads
// (config/getEmotionConfig/groupByKind, config/getEmotionConfigById, config/updateCustomEmotion/{uid},
// config/uploadCustomEmotion/{uid}) and the emotions sent in rooms (room/emotion, told to everyone in the room as
// EMOTION_BROADCAST). The server keeps the emotion packages by kind ([EmotionCatalog.packages], put there as an
// operator configures them) and each user's own custom emotions (kind 10, [EmotionCatalog.customByUser]); every
// answer is worked out from them and the caller.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One emotion package on the server: its kind, tab icon, the sVip level it needs and its emotions. */
class EmotionPackageEntry(val kind: Int, var kindUrl: String, var minSvipLevel: Int = 0) {
    val emotions = ArrayList<JsonObject>()
}

/** The emotion catalogue of one server. */
class EmotionCatalog {
    val packages = LinkedHashMap<Int, EmotionPackageEntry>()
    /** uid -> that user's custom emotions (kind [EmotionApi.CUSTOM_KIND]), in the order added. */
    val customByUser = HashMap<Long, ArrayList<JsonObject>>()
    /** The id the next uploaded custom emotion gets. */
    var nextCustomId = 900_001

    /** Puts one emotion (an EmotionInfo as the app reads it) into the package of [kind], made when missing. */
    fun addEmotion(kind: Int, id: Int, name: String, type: Int, status: Int = 2, version: Int = 1, sort: Long = id.toLong()): JsonObject {
        val emotion = emotionJson(kind, id, name, type, status, version, sort)
        synchronized(this) {
            packages.getOrPut(kind) { EmotionPackageEntry(kind, "https://res.invalid/emotion/kind_$kind.png") }.emotions += emotion
        }
        return emotion
    }

    fun emotionJson(kind: Int, id: Int, name: String, type: Int, status: Int, version: Int, sort: Long): JsonObject = jsonOf(
        "resourceId" to id, "name" to name, "kind" to kind, "type" to type, "status" to status, "version" to version,
        "sort" to sort, "iconUrl" to "https://res.invalid/emotion/${id}_icon.png",
        "packageUrl" to "https://res.invalid/emotion/${id}_$version.zip", "resultDuration" to 0, "duration" to 0,
    )
}

object EmotionApi {
    /** EmotionKind.CUSTOM_EMOTION: the package holding the caller's own emotions. */
    const val CUSTOM_KIND = 10

    private val catalogs = WeakHashMap<ServerState, EmotionCatalog>()

    fun catalogOf(state: ServerState): EmotionCatalog = synchronized(catalogs) { catalogs.getOrPut(state) { EmotionCatalog() } }

    private fun packageJson(kind: Int, kindUrl: String, minSvipLevel: Int, emotions: List<JsonObject>) = jsonOf(
        "kind" to kind, "kindUrl" to kindUrl, "minSvipLevel" to minSvipLevel,
        "emotionList" to JsonArray().also { a -> emotions.forEach { a.add(it.deepCopy()) } },
    )

    val routes: List<Route> = listOf(
        // GetEmotionsReq {configVersion [{resourceId, version}], languageCode, customEmotionOnly, ...}
        // -> [EmotionPackage {kind, kindUrl, minSvipLevel, emotionList [EmotionInfo]}]: every package
        // the server keeps (none of them with customEmotionOnly), then the caller's custom package
        // when the caller has custom emotions.
        Route("config/getEmotionConfig/groupByKind") { c ->
            val uid = c.account().uid
            val customOnly = c.p.bool("customEmotionOnly") ?: false
            val catalog = catalogOf(c.state)
            val out = JsonArray()
            synchronized(catalog) {
                if (!customOnly) {
                    catalog.packages.values.filter { it.kind != CUSTOM_KIND }
                        .forEach { out.add(packageJson(it.kind, it.kindUrl, it.minSvipLevel, it.emotions)) }
                }
                catalog.customByUser[uid]?.takeIf { it.isNotEmpty() }?.let {
                    out.add(packageJson(CUSTOM_KIND, "https://res.invalid/emotion/kind_$CUSTOM_KIND.png", 0, it))
                }
            }
            out
        },
        // emotionId, versionCode, channel (query) -> the EmotionInfo with that id, from the packages
        // or any user's custom emotions; an unknown id is a parameter error.
        Route("config/getEmotionConfigById") { c ->
            val id = c.p.int("emotionId") ?: throw ApiError(Codes.INVALID_PARAM, "emotionId")
            val catalog = catalogOf(c.state)
            synchronized(catalog) {
                (catalog.packages.values.flatMap { it.emotions } + catalog.customByUser.values.flatten())
                    .firstOrNull { it.get("resourceId").asInt == id }?.deepCopy()
            } ?: throw ApiError(Codes.NO_EXIST, "no emotion $id")
        },
        // CustomEmotionUpdateReq {emotionId, url, effectUrl, op (EmotionOp: 1 pin, 2 delete, 3 add)}:
        // the caller's own emotions change (adding one the caller has is no change); answers true.
        Route("config/updateCustomEmotion/{uid}") { c ->
            val uid = c.account().uid
            val id = c.p.int("emotionId") ?: throw ApiError(Codes.INVALID_PARAM, "emotionId")
            val op = c.p.int("op") ?: throw ApiError(Codes.INVALID_PARAM, "op")
            val catalog = catalogOf(c.state)
            synchronized(catalog) {
                val mine = catalog.customByUser.getOrPut(uid) { ArrayList() }
                val at = mine.indexOfFirst { it.get("resourceId").asInt == id }
                when (op) {
                    3 -> if (at < 0) mine += catalog.emotionJson(CUSTOM_KIND, id, "", 1, 2, 1, System.currentTimeMillis()).apply {
                        addProperty("iconUrl", c.p.str("url") ?: "")
                        addProperty("packageUrl", c.p.str("effectUrl") ?: "")
                    }
                    2 -> if (at >= 0) mine.removeAt(at)
                    1 -> if (at >= 0) mine.add(0, mine.removeAt(at))
                    else -> throw ApiError(Codes.INVALID_PARAM, "op $op")
                }
            }
            com.google.gson.JsonPrimitive(true)
        },
        // CustomEmotionUploadReq {resourceType (file suffix), animType, url (icon), effectUrl}: a new
        // custom emotion of the caller's (a GIF when the suffix is gif, else a still image).
        Route("config/uploadCustomEmotion/{uid}") { c ->
            val uid = c.account().uid
            val icon = c.p.str("url")?.takeIf { it.isNotEmpty() } ?: throw ApiError(Codes.INVALID_PARAM, "url")
            val effect = c.p.str("effectUrl")?.takeIf { it.isNotEmpty() } ?: throw ApiError(Codes.INVALID_PARAM, "effectUrl")
            val type = if (c.p.str("resourceType").equals("gif", ignoreCase = true)) 6 else 5
            val catalog = catalogOf(c.state)
            synchronized(catalog) {
                val id = catalog.nextCustomId++
                val list = catalog.customByUser.getOrPut(uid) { ArrayList() }
                list += catalog.emotionJson(CUSTOM_KIND, id, "", type, 2, 1, list.size.toLong()).apply {
                    addProperty("iconUrl", icon)
                    addProperty("packageUrl", effect)
                }
            }
            true.toJsonValue()
        },
        // SendEmotionReq {emotionId, roomId, seqid, useScene}: the sender must be in the room, which
        // hears of it (EMOTION_BROADCAST, the app's ServerSendEmotionNotify); an emotion with a random
        // range (randomBegin..randomEnd) carries the value drawn from it, else 0.
        Route("room/emotion") { c ->
            val uid = c.account().uid
            val id = c.p.int("emotionId") ?: throw ApiError(Codes.INVALID_PARAM, "emotionId")
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "roomId")
            val members = synchronized(c.state.rooms) { c.state.rooms.rooms[roomId]?.members?.toList() }
            if (members == null || uid !in members) throw ApiError(Codes.NO_EXIST, "not in room $roomId")
            val catalog = catalogOf(c.state)
            val emotion = synchronized(catalog) {
                (catalog.packages.values.flatMap { it.emotions } + catalog.customByUser.values.flatten())
                    .firstOrNull { it.get("resourceId").asInt == id }?.deepCopy()
            } ?: throw ApiError(Codes.NO_EXIST, "no emotion $id")
            val begin = emotion.get("randomBegin")?.takeIf { !it.isJsonNull }?.asInt
            val end = emotion.get("randomEnd")?.takeIf { !it.isJsonNull }?.asInt
            val value = if (begin != null && end != null && end >= begin) kotlin.random.Random.nextInt(begin, end + 1) else 0
            val notify = jsonOf(
                "roomId" to roomId, "fromUid" to uid, "emotionId" to id, "randomValue" to value,
                "seqid" to (c.p.int("seqid") ?: 0), "useScene" to (c.p.int("useScene") ?: 0),
                "configInfo" to null, "emotionConfigInfo" to null,
            )
            members.forEach { c.state.notifier?.notify(it, "EMOTION_BROADCAST", notify) }
            null
        },
    )
}
