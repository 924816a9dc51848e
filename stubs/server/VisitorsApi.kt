// Stand-in for the app's own server: who visited whose profile (the app's UserAccessApi:
// user/access/visit when a profile page opens, user/access/info for the me tab's visitor count and
// red dot, user/access/list for the visitors page). The visits of one ServerState live in
// [VisitorsApi.visitsOf]; every answer is worked out from them, the accounts' profiles and the caller.
package stubs.server

import java.util.WeakHashMap

/** The profile visits of one server and when each user last looked at their visitors. */
class Visits {
    /** visited uid -> (visitor uid -> time of the visitor's latest visit, ms), latest last. */
    val byHost = LinkedHashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> when the user last read the visitors list (ms). */
    val readAt = LinkedHashMap<Long, Long>()
    /** The SVIP level from which a user sees who visited; below it the rows come back hidden. */
    var minSvipLevel = 1

    /** A visit moves the visitor to the newest place; visiting one's own profile is no visit. */
    fun visit(visitor: Long, host: Long, now: Long) {
        if (visitor == host) return
        val mine = byHost.getOrPut(host) { LinkedHashMap() }
        mine.remove(visitor)
        mine[visitor] = now
    }

    /** (visitor, time of the latest visit) of [host], newest first. */
    fun visitorsOf(host: Long): List<Pair<Long, Long>> = byHost[host].orEmpty().entries.reversed().map { it.key to it.value }

    /** Visitors who came since [host] last read the list. */
    fun newCount(host: Long): Int {
        val since = readAt[host] ?: 0L
        return byHost[host].orEmpty().values.count { it > since }
    }
}

object VisitorsApi {
    private val visits = WeakHashMap<ServerState, Visits>()

    fun visitsOf(state: ServerState): Visits = synchronized(visits) { visits.getOrPut(state) { Visits() } }

    /** The page size the app asks for when it sends none (VisitorListReq's default). */
    private const val DEFAULT_PAGE_SIZE = 20

    val routes: List<Route> = listOf(
        // VisitReq {uid}: the caller opened uid's profile.
        Route("user/access/visit") { c ->
            val me = c.account().uid
            val host = c.p.long("uid")?.takeIf { synchronized(c.state) { c.state.accounts.containsKey(it) } }
                ?: throw ApiError(Codes.NO_EXIST, "no such user")
            val v = visitsOf(c.state)
            synchronized(v) { v.visit(me, host, System.currentTimeMillis()) }
            null
        },
        // VisitInfo {count, newCount, showRed}: the caller's visitors, those not yet seen, and
        // whether the me tab shows its red dot for them.
        Route("user/access/info") { c ->
            val me = c.account().uid
            val v = visitsOf(c.state)
            synchronized(v) {
                val newCount = v.newCount(me)
                jsonOf("count" to v.visitorsOf(me).size, "newCount" to newCount, "showRed" to (newCount > 0))
            }
        },
        // VisitorListReq {page (from 1), size, read, svipFeat} -> VisitorListRes {infos: [{uid, ts
        // (ms), userinfo, hide}]}, newest first. read marks every visit as seen. With svipFeat, a
        // caller below the SVIP level that shows visitors gets the rows hidden (the app blurs them).
        Route("user/access/list") { c ->
            val me = c.account()
            val page = (c.p.int("page") ?: 1).coerceAtLeast(1)
            val size = (c.p.int("size") ?: DEFAULT_PAGE_SIZE).takeIf { it > 0 } ?: DEFAULT_PAGE_SIZE
            val v = visitsOf(c.state)
            val (rows, minSvip) = synchronized(v) {
                if (c.p.bool("read") == true) v.readAt[me.uid] = System.currentTimeMillis()
                v.visitorsOf(me.uid).drop((page - 1) * size).take(size) to v.minSvipLevel
            }
            val svipLevel = synchronized(c.state) { me.profile.get("svipLevel")?.asInt ?: 0 }
            val hide = c.p.bool("svipFeat") == true && svipLevel < minSvip
            val infos = rows.mapNotNull { (uid, ts) ->
                val info = c.state.userInfo(uid) ?: return@mapNotNull null
                jsonOf("uid" to uid, "ts" to ts, "userinfo" to info, "hide" to hide)
            }
            jsonOf("infos" to infos)
        },
    )
}
