// Stand-in for the app's own server: medals (the app's app.medal.api.MedalApi:
// config/getUserMedals lists the medal catalogue with a user's standing in each, or only the medals
// a user owns or wears; config/updateUserMedal sets which owned medals the caller wears, in order).
// The medals of one ServerState live in [MedalApi.medalsOf]; every answer is worked out from them
// and the caller. A medal achieved arrives as a common message of type 2 (CommonMessageApi).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The medal catalogue of one server and who owns and wears which medal. */
class Medals {
    /** medalId -> the medal as the catalogue holds it (MedalData fields without a user's own). */
    val catalogue = LinkedHashMap<Long, JsonObject>()
    /** uid -> (medalId -> when the user obtained it, ms), in the order obtained. */
    val owned = LinkedHashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> the medals the user wears, in the order shown. */
    val equipped = LinkedHashMap<Long, ArrayList<Long>>()
    /** How many medals one user may wear at once. */
    var maxEquipped = 5

    /** Adds a medal to the catalogue (MedalType: 0 achievement, 9 event, 11 gift). */
    fun addMedal(medalId: Long, name: String, type: Int = 0, level: Int = 1, desc: String = "", url: String = ""): JsonObject =
        jsonOf(
            "medalId" to medalId, "url" to url, "dynamicUrl" to "", "type" to type, "level" to level,
            "currExp" to 0L, "exp" to 0L, "name" to name, "desc" to desc, "subDesc" to "",
            "createTime" to 0L, "expireTime" to -1L, "subLevel" to 0, "subStep" to 0L, "userSubLevel" to 0,
        ).also { catalogue[medalId] = it }

    fun give(uid: Long, medalId: Long, now: Long) {
        if (!catalogue.containsKey(medalId)) throw ApiError(Codes.NO_EXIST, "no medal $medalId")
        owned.getOrPut(uid) { LinkedHashMap() }.putIfAbsent(medalId, now)
    }

    /** MedalStatus: 0 not obtained, 1 owned, 2 worn. */
    fun statusOf(uid: Long, medalId: Long): Int = when {
        equipped[uid]?.contains(medalId) == true -> 2
        owned[uid]?.containsKey(medalId) == true -> 1
        else -> 0
    }

    /** The medal as [uid] stands in it (MedalData). */
    fun medalFor(uid: Long, medalId: Long): JsonObject? = catalogue[medalId]?.deepCopy()?.apply {
        addProperty("status", statusOf(uid, medalId))
        addProperty("createTime", owned[uid]?.get(medalId) ?: 0L)
    }
}

object MedalApi {
    private val medals = WeakHashMap<ServerState, Medals>()

    fun medalsOf(state: ServerState): Medals = synchronized(medals) { medals.getOrPut(state) { Medals() } }

    private const val STATUS_OWN = 1
    private const val STATUS_EQUIPPED = 2

    val routes: List<Route> = listOf(
        // ?status&uid&exp -> MedalData list of uid (the caller without it): status 2 the worn
        // medals in their order, status 1 the owned ones (worn included), none the whole catalogue
        // with uid's standing in each.
        Route("config/getUserMedals") { c ->
            val me = c.account().uid
            val uid = c.p.long("uid")?.takeIf { it > 0 } ?: me
            if (synchronized(c.state) { !c.state.accounts.containsKey(uid) }) throw ApiError(Codes.NO_EXIST, "no such user")
            val m = medalsOf(c.state)
            synchronized(m) {
                val ids = when (c.p.int("status")) {
                    STATUS_EQUIPPED -> m.equipped[uid].orEmpty().toList()
                    STATUS_OWN -> m.catalogue.keys.filter { m.owned[uid]?.containsKey(it) == true }
                    else -> m.catalogue.keys.toList()
                }
                ids.mapNotNull { m.medalFor(uid, it) }
            }.toJsonValue()
        },
        // UpdateMyEquippedPosition {medalIds}: the caller wears these owned medals in this order
        // (at most maxEquipped); the profile's medalIds follow.
        Route("config/updateUserMedal") { c ->
            val me = c.account()
            val ids = c.p.longs("medalIds").distinct()
            val m = medalsOf(c.state)
            synchronized(m) {
                if (ids.size > m.maxEquipped) throw ApiError(Codes.INVALID_PARAM, "too many medals")
                if (ids.any { m.owned[me.uid]?.containsKey(it) != true }) throw ApiError(Codes.NO_PERMISSION, "medal not owned")
                m.equipped[me.uid] = ArrayList(ids)
            }
            synchronized(c.state) { me.profile.add("medalIds", ids.toJsonValue()) }
            null
        },
    )
}
