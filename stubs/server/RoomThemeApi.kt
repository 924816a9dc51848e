// Stand-in for the app's own server: room themes (the app's room.theme.api.RoomThemeApi:
// room/roomThemes, room/updateRoomTheme, room/addRoomTheme, room/delRoomTheme). The server keeps the themes an
// operator puts on sale or gives away ([RoomThemeCatalog.themes]), the ones each user unlocked
// (bought or won), each user's own custom theme and the theme each user's room uses; every answer
// is worked out from them and the caller.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One theme of the catalogue: [type] is the app's ThemeType (0 free, 1 activity, 2 pay, 3 custom, 4 decoration). */
class RoomThemeEntry(
    val id: Long,
    val type: Int,
    val themeImg: String,
    val previewUrl: String = themeImg,
    val userLevelMin: Int = 0,
    /** Seconds left on an unlocked theme; -1 never runs out. */
    var remainingTime: Int = -1,
    /** The custom theme's maker (0 for the catalogue's). */
    val uid: Long = 0L,
    /** ThemeApprovalStatus: 0 under review, 1 passed, 2 rejected (custom themes only). */
    var approvalStatus: Int = 1,
)

/** The room themes of one server. */
class RoomThemeCatalog {
    val themes = ArrayList<RoomThemeEntry>()
    /** uid -> ids of the activity, pay and decoration themes that user unlocked. */
    val unlocked = HashMap<Long, LinkedHashSet<Long>>()
    /** uid -> that user's custom themes. */
    val custom = HashMap<Long, ArrayList<RoomThemeEntry>>()
    /** uid -> the theme that user's room uses (absent: the default theme, id 0). */
    val inUse = HashMap<Long, Long>()
    private var nextCustomId = 900000L

    fun newCustomId(): Long = nextCustomId++
}

object RoomThemeApi {
    /** ThemeStatus values. */
    private const val UNABLE = -1
    private const val NO_IN_USE = 0
    private const val IN_USE = 1

    private const val TYPE_FREE = 0
    private const val TYPE_CUSTOM = 3
    /** At most one custom theme per user (the panel says so too). */
    private const val MAX_CUSTOM = 1

    /** ServerCode.ADD_THEME_TIME_LIMIT: a custom theme was added less than a day ago. */
    const val ADD_THEME_TIME_LIMIT = 966
    private const val CUSTOM_INTERVAL_MS = 24L * 3600L * 1000L

    private val catalogs = WeakHashMap<ServerState, RoomThemeCatalog>()
    private val lastAdd = WeakHashMap<ServerState, HashMap<Long, Long>>()

    fun catalogOf(state: ServerState): RoomThemeCatalog = synchronized(catalogs) { catalogs.getOrPut(state) { RoomThemeCatalog() } }

    /** The picture of the theme [uid]'s room uses (room info's themeImg), null for the default theme. */
    fun roomThemeImg(state: ServerState, uid: Long): String? {
        val cat = catalogOf(state)
        return synchronized(cat) { cat.inUse[uid]?.let { themeOf(cat, uid, it) }?.themeImg }
    }

    /** The catalogue's theme or [uid]'s own custom theme of id [id], null for none. */
    private fun themeOf(cat: RoomThemeCatalog, uid: Long, id: Long): RoomThemeEntry? =
        (cat.themes + (cat.custom[uid] ?: emptyList<RoomThemeEntry>())).firstOrNull { it.id == id }

    /** Whether [uid] may put [e] in use: free themes always, custom ones once approved, the rest once unlocked. */
    private fun usable(cat: RoomThemeCatalog, uid: Long, e: RoomThemeEntry): Boolean = when (e.type) {
        TYPE_FREE -> true
        TYPE_CUSTOM -> e.uid == uid && e.approvalStatus == 1
        else -> cat.unlocked[uid]?.contains(e.id) == true
    }

    private fun themeJson(cat: RoomThemeCatalog, uid: Long, e: RoomThemeEntry): JsonObject {
        val using = (cat.inUse[uid] ?: 0L) == e.id
        val status = when {
            using -> IN_USE
            e.type == TYPE_CUSTOM || usable(cat, uid, e) -> NO_IN_USE
            else -> UNABLE
        }
        return jsonOf(
            "themeId" to e.id, "status" to status, "type" to e.type, "themeImg" to e.themeImg,
            "remainingTime" to if (e.type == TYPE_FREE) 0 else e.remainingTime, "uid" to e.uid,
            "approvalStatus" to e.approvalStatus, "userLevelMin" to e.userLevelMin, "previewUrl" to e.previewUrl,
        )
    }

    /** The caller's theme list: the default theme, the catalogue, then the caller's custom themes. */
    private fun listFor(cat: RoomThemeCatalog, uid: Long): JsonArray = JsonArray().also { out ->
        val default = RoomThemeEntry(0L, TYPE_FREE, "")
        (listOf(default) + cat.themes + (cat.custom[uid] ?: emptyList<RoomThemeEntry>()))
            .forEach { out.add(themeJson(cat, uid, it)) }
    }

    val routes: List<Route> = listOf(
        // -> [ThemeInfo] of the caller, each with its status for the caller (in use, usable, locked).
        Route("room/roomThemes") { c ->
            val uid = c.account().uid
            val cat = catalogOf(c.state)
            synchronized(cat) { listFor(cat, uid) }
        },
        // UpdateRoomThemeRequest {status, type, themeId}: status 1 puts the theme in use in the
        // caller's room (a locked, unknown or unapproved one is refused); status 0 on the theme in
        // use goes back to the default.
        Route("room/updateRoomTheme") { c ->
            val uid = c.account().uid
            val id = c.p.long("themeId") ?: throw ApiError(Codes.INVALID_PARAM, "missing themeId")
            val status = c.p.int("status") ?: IN_USE
            val cat = catalogOf(c.state)
            synchronized(cat) {
                if (status == IN_USE) {
                    if (id != 0L) {
                        val e = themeOf(cat, uid, id) ?: throw ApiError(Codes.NO_EXIST, "no theme $id")
                        if (!usable(cat, uid, e)) throw ApiError(Codes.NO_PERMISSION, "theme $id is locked for $uid")
                    }
                    cat.inUse[uid] = id
                } else if ((cat.inUse[uid] ?: 0L) == id) {
                    cat.inUse.remove(uid)
                }
            }
            com.google.gson.JsonPrimitive(true)
        },
        // AddRoomThemeRequest {name, url, pay}: the caller's custom theme (under review) from an
        // uploaded picture or video; one per user, and one a day. -> the caller's theme list.
        Route("room/addRoomTheme") { c ->
            val uid = c.account().uid
            val url = c.p.need("url")
            val cat = catalogOf(c.state)
            val now = System.currentTimeMillis()
            synchronized(cat) {
                val mine = cat.custom.getOrPut(uid) { ArrayList() }
                if (mine.size >= MAX_CUSTOM) throw ApiError(Codes.INVALID_PARAM, "at most $MAX_CUSTOM custom theme")
                val last = synchronized(lastAdd) { lastAdd.getOrPut(c.state) { HashMap() }[uid] }
                if (last != null && now - last < CUSTOM_INTERVAL_MS) throw ApiError(ADD_THEME_TIME_LIMIT, "one custom theme a day")
                mine += RoomThemeEntry(cat.newCustomId(), TYPE_CUSTOM, url, url, uid = uid, approvalStatus = 0)
                synchronized(lastAdd) { lastAdd.getOrPut(c.state) { HashMap() }[uid] = now }
                listFor(cat, uid)
            }
        },
        // The body is the themeId: the caller removes one of their own custom themes; a room using it
        // goes back to the default theme, and a new custom theme may take its place.
        Route("room/delRoomTheme") { c ->
            val uid = c.account().uid
            val id = c.p.long("body")
                ?: throw ApiError(Codes.INVALID_PARAM, "missing themeId")
            val cat = catalogOf(c.state)
            synchronized(cat) {
                if (cat.custom[uid]?.removeIf { it.id == id } != true) throw ApiError(Codes.NO_EXIST, "$uid has no custom theme $id")
                if (cat.inUse[uid] == id) cat.inUse.remove(uid)
            }
            null
        },
    )
}
