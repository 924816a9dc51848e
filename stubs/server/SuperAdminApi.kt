// Stand-in for the app's own server: the super admin's tools (network.HttpService and the penalty
// calls of app.report2.ReportApi). Only an account whose role is OFFICIAL (1) or SUPER_ADMIN (2)
// may use them. The help list (report/getUserForHelpList) pages through the user reports the server
// keeps (ReportApi), newest first, each with the reported user's name and avatar and whether a
// penalty answered it. An admin has a number of penalties left (report/getSuperAdminPenaltyRecords:
// normalNum for users, severeNum for rooms, adminRole = the admin's role); a penalty
// (report/superAdminPenalizeUser) names the reported user (reportedUid) or room (reportedRoomId),
// the operations, the reason and the evidence (JSON arrays of uploaded file URLs) and the report it
// answers (reportId); the server keeps it and counts it off. A penalty with none left fails with
// PUNISH_OVER_LIMIT, one on a user that has no account with NOT_REGISTER. A user's replace
// operations take effect (UserProtectApi).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One penalty as the server keeps it. */
class Penalty(val admin: Long, val body: JsonObject)

object SuperAdminApi {
    /** The app's ServerCode.PUNISH_OVER_LIMIT. */
    const val PUNISH_OVER_LIMIT = 713

    /** Penalties a new admin may hand out, per kind. */
    const val PENALTIES_PER_KIND = 3

    private const val ROLE_OFFICIAL = 1
    private const val ROLE_SUPER_ADMIN = 2
    private const val STATUS_UNHANDLED = 0
    private const val STATUS_PUNISHED = 1

    private class Quota(var users: Int = PENALTIES_PER_KIND, var rooms: Int = PENALTIES_PER_KIND)

    private class Admins {
        val penalties = ArrayList<Penalty>()
        val quotas = HashMap<Long, Quota>()
        /** When the help list first held each report (its createTime). */
        val listed = java.util.IdentityHashMap<UserReport, Long>()
    }

    private val all = WeakHashMap<ServerState, Admins>()

    private fun of(state: ServerState): Admins = synchronized(all) { all.getOrPut(state) { Admins() } }

    /** The penalties one server received, oldest first. */
    fun penaltiesOf(state: ServerState): List<Penalty> = of(state).let { synchronized(it) { it.penalties.toList() } }

    /** Sets how many penalties [admin] has left, for users and for rooms. */
    fun setPenaltiesLeft(state: ServerState, admin: Long, users: Int, rooms: Int) {
        val admins = of(state)
        synchronized(admins) { admins.quotas[admin] = Quota(users, rooms) }
    }

    /** Whether [a]'s role is OFFICIAL or SUPER_ADMIN. */
    fun isAdmin(state: ServerState, a: Account): Boolean =
        synchronized(state) { a.profile.get("role").asInt }.let { it == ROLE_OFFICIAL || it == ROLE_SUPER_ADMIN }

    private fun ApiCall.admin(): Account {
        val me = account()
        if (!isAdmin(state, me)) throw ApiError(Codes.NO_PERMISSION, "not an admin")
        return me
    }

    val routes: List<Route> = listOf(
        Route("report/getUserForHelpList") { c ->
            c.admin()
            val page = (c.p.long("pageNum") ?: 1L).coerceAtLeast(1L)
            val size = (c.p.int("pageSize") ?: 20).coerceAtLeast(1)
            val reports = ReportApi.reportsOf(c.state).let { synchronized(it) { it.toList() } }
            val admins = of(c.state)
            val listed = synchronized(admins) { reports.map { admins.listed.getOrPut(it) { System.currentTimeMillis() } } }
            val answered = penaltiesOf(c.state).mapNotNull { it.body.get("reportId")?.takeIf { v -> !v.isJsonNull }?.asLong }.toSet()
            // A report's id is its place in the server's list, counted from 1.
            val records = reports.indices.reversed().drop(((page - 1) * size).toInt()).take(size).map { i ->
                val body = reports[i].body
                val id = i + 1L
                val reportedUid = body.get("reportedUid")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
                val reported = synchronized(c.state) { c.state.accounts[reportedUid]?.profile?.deepCopy() }
                jsonOf(
                    "id" to id,
                    "reportType" to (body.get("reportType")?.asInt ?: 0),
                    "reasonType" to (body.get("reason")?.asString?.toIntOrNull() ?: 0),
                    "status" to if (id in answered) STATUS_PUNISHED else STATUS_UNHANDLED,
                    "createTime" to listed[i],
                    "uid" to reports[i].reporter,
                    "reportedUid" to reportedUid,
                    "reportedName" to reported?.get("name")?.asString,
                    "reportedUrl" to reported?.get("url")?.asString,
                    "reportedRoomId" to (body.get("reportedRoomId")?.takeIf { !it.isJsonNull }?.asLong ?: 0L),
                    "reportedRoomName" to null,
                    "reportedRoomCover" to null,
                )
            }
            jsonOf("records" to records)
        },
        Route("report/getSuperAdminPenaltyRecords") { c ->
            val me = c.admin()
            val admins = of(c.state)
            val quota = synchronized(admins) { admins.quotas.getOrPut(me.uid) { Quota() }.let { it.users to it.rooms } }
            jsonOf("normalNum" to quota.first, "severeNum" to quota.second,
                "adminRole" to synchronized(c.state) { me.profile.get("role").asInt })
        },
        Route("report/superAdminPenalizeUser") { c ->
            val me = c.admin()
            val room = c.p.long("reportedRoomId")
            if (room == null) {
                val uid = c.p.long("reportedUid") ?: 0L
                if (synchronized(c.state) { c.state.accounts[uid] } == null) throw ApiError(Codes.NOT_REGISTER, "no user $uid")
            }
            val admins = of(c.state)
            synchronized(admins) {
                val quota = admins.quotas.getOrPut(me.uid) { Quota() }
                if (room == null) {
                    if (quota.users <= 0) throw ApiError(PUNISH_OVER_LIMIT, "no penalty left")
                    quota.users--
                } else {
                    if (quota.rooms <= 0) throw ApiError(PUNISH_OVER_LIMIT, "no penalty left")
                    quota.rooms--
                }
                admins.penalties += Penalty(me.uid, c.p.body.deepCopy())
            }
            if (room == null) UserProtectApi.penalized(c.state, c.p.body)
            null
        },
    )
}
