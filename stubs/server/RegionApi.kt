// Stand-in for the app's own server: the regions an account may be in and region changes. A user's
// change-region page reads user/getRegionUserInfo (UserApi: otherId -> RegionUserRes {changedNum,
// closeTime, region, regionInfos [{hot, index, mainRegion, region}], roomUserInfos, totalNum}) and
// switches through user/userChangeRegion/{region} (HttpApi, ServerState.changeRegion); an official
// or super admin's page (regionapi.RegionHttpService) reads region/codes (the region codes),
// region/current ({region}) and switches with region/change ({region}). Both read and change the
// profile's region, the one ServerState.changeRegion sets.
// The regions are the server's list ([Regions.list], tests fill it). Plain rules, kept in [Regions]:
// a user may change region [Regions.changesAllowed] times (3), within [Regions.windowDays] days of
// signing up (30; closeTime is the seconds left of that window); a change beyond either is refused
// with NO_PERMISSION. Officials (role 1) and super admins (role 2) change without limit; every
// change counts in changedNum. With otherId (a short id typed in the region search), roomUserInfos
// holds that user with their region and its index.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

class Regions {
    /** The regions, in order: RegionInfo fields region, mainRegion, hot (the index is the place). */
    val list = ArrayList<JsonObject>()
    var changesAllowed = 3
    var windowDays = 30L
    /** uid -> region changes made. */
    val changed = HashMap<Long, Int>()

    fun add(region: String, mainRegion: String = region, hot: Boolean = false) {
        list += jsonOf("region" to region, "mainRegion" to mainRegion, "hot" to if (hot) 1 else 0)
    }

    fun codes(): List<String> = list.map { it.get("region").asString }
}

object RegionApi {
    private val all = WeakHashMap<ServerState, Regions>()

    fun of(state: ServerState): Regions = synchronized(all) { all.getOrPut(state) { Regions() } }

    /** Seconds left until [a] may no longer change region (0 when closed). */
    private fun secondsLeft(state: ServerState, r: Regions, a: Account): Long {
        val registered = synchronized(state) { a.profile.get("registerTs")?.asLong ?: 0L }
        return ((registered + r.windowDays * 86_400_000L - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)
    }

    /** ServerState.changeRegion calls this first: refuses a change beyond the rules and counts it. */
    fun countChange(state: ServerState, uid: Long) {
        val a = synchronized(state) { state.accounts[uid] } ?: return
        val r = of(state)
        synchronized(r) {
            val done = r.changed[uid] ?: 0
            if (!SuperAdminApi.isAdmin(state, a) && (done >= r.changesAllowed || secondsLeft(state, r, a) == 0L)) {
                throw ApiError(Codes.NO_PERMISSION, "no region change left")
            }
            r.changed[uid] = done + 1
        }
    }

    private fun ApiCall.official(): Account = account().also {
        if (!SuperAdminApi.isAdmin(state, it)) throw ApiError(Codes.NO_PERMISSION, "not an official")
    }

    val routes: List<Route> = listOf(
        Route("user/getRegionUserInfo") { c ->
            val me = c.account()
            val r = of(c.state)
            val found = c.p.str("otherId")?.trim()?.toLongOrNull()?.let { c.state.accountByShortId(it) }
            synchronized(r) {
                val codes = r.codes()
                val others = listOfNotNull(found).map { a ->
                    jsonOf("uid" to a.uid, "userInfo" to c.state.userInfo(a.uid), "roomId" to c.state.roomOf(a.uid),
                        "region" to a.region, "regionIndex" to codes.indexOf(a.region))
                }
                jsonOf("changedNum" to (r.changed[me.uid] ?: 0), "closeTime" to secondsLeft(c.state, r, me),
                    "region" to me.region, "regionInfos" to r.list.mapIndexed { i, e -> e.deepCopy().apply { addProperty("index", i) } },
                    "roomUserInfos" to others, "totalNum" to r.changesAllowed)
            }
        },
        Route("region/codes") { c ->
            c.official()
            val r = of(c.state)
            synchronized(r) { r.codes() }.toJsonValue()
        },
        Route("region/current") { c -> jsonOf("region" to c.official().region) },
        Route("region/change") { c ->
            val me = c.official()
            val region = c.p.need("region")
            val r = of(c.state)
            if (region !in synchronized(r) { r.codes() }) throw ApiError(Codes.INVALID_PARAM, "no region $region")
            c.state.changeRegion(me.uid, region)
            null
        },
    )
}
