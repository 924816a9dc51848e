// Stand-in for the app's own server: user reports (user/reportUser: the app's app.report2.ReportApi
// and userreport.UserReportHttpService). A report names the reported user (reportedUid) or room
// (reportedRoomId), its type and reason, and for a user the evidence as JSON arrays of uploaded
// file URLs (imgList, videoList) or of chat ids; the server keeps each report with its reporter.
// Reporting a user that has no account fails with NOT_REGISTER, a room that doesn't exist with
// NO_EXIST. A report that asks officials for help (forHelp 1) tells them (UserProtectApi).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One user report as the server keeps it. */
class UserReport(val reporter: Long, val body: JsonObject)

object ReportApi {
    private val all = WeakHashMap<ServerState, MutableList<UserReport>>()

    /** The user reports one server received, oldest first. */
    fun reportsOf(state: ServerState): MutableList<UserReport> = synchronized(all) { all.getOrPut(state) { ArrayList() } }

    val routes: List<Route> = listOf(
        Route("user/reportUser") { c ->
            val me = c.account()
            val room = c.p.long("reportedRoomId")
            if (room != null && c.p.long("reportedUid") == null) {
                if (synchronized(c.state.rooms) { c.state.rooms.rooms[room] } == null) throw ApiError(Codes.NO_EXIST, "no room $room")
            } else {
                val reported = c.p.long("reportedUid") ?: 0L
                if (synchronized(c.state) { c.state.accounts[reported] } == null) {
                    throw ApiError(Codes.NOT_REGISTER, "no user $reported")
                }
            }
            val reports = reportsOf(c.state)
            val id = synchronized(reports) { reports += UserReport(me.uid, c.p.body.deepCopy()); reports.size.toLong() }
            UserProtectApi.reported(c.state, me, id, c.p.body)
            null
        },
    )
}
