// Stand-in for the app's own server: the report sheet's config and asking officials for help, and
// what a super admin's replace penalty does to the penalized user.
// - report/getReportConfig (userreport.UserReportHttpService) answers ReportConfigData
//   {reportReasons, reportTypes: [{type, descAr, descEn, descZh}], showHelp, totalHelpNum, myHelpNum}
//   from [ReportConfig]: its reasons and scenes (the app's ReportReason and ReportType values, with
//   English texts, until tests set others), whether the help option shows, and the plain rule that a
//   user may ask for help [ReportConfig.helpsPerDay] times (3) a day (UTC); myHelpNum counts the
//   caller's asks today.
// - A report (ReportApi's user/reportUser) with forHelp 1, within that quota, sends USER_FOR_HELP_NOTIFY
//   (UserReqHelpNotify {id (the report's, as the help list numbers it), name (who asks), reasonType,
//   reportType, reportedName, reportedUid, reportedUrl, reportedRoomCover, reportedRoomId,
//   reportedRoomName}) to every official (role 1) and super admin (role 2) online but the asker.
// - A super admin's penalty on a user (SuperAdminApi's report/superAdminPenalizeUser) with
//   REPLACE_USER_IMG (3), REPLACE_USERNAME (4) or REPLACE_USER_PROFILE (5) replaces the avatar (url),
//   name or profile with "", what the app shows for none, and sends the user BG_REPLACE_USERINFO_NOTIFY
//   (ReplaceUserInfoNotify {seqid, uid, content}); content is [ReportConfig.replaceNotice] naming
//   the fields replaced.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

class ReportConfig {
    val reasons = ArrayList<JsonObject>()
    val types = ArrayList<JsonObject>()
    var showHelp = true
    var helpsPerDay = 3
    /** The penalized user's notice; %s is the replaced fields, comma-joined. */
    var replaceNotice = "Your %s broke the community rules and was replaced by an official."
    /** Each help asked: the asker's uid and when (ms). */
    val helpsAsked = ArrayList<Pair<Long, Long>>()

    fun item(type: Int, en: String) = jsonOf("type" to type, "descAr" to null, "descEn" to en, "descZh" to null)

    init {
        listOf(0 to "Pornography", 1 to "Malicious insults", 2 to "Fraud", 3 to "Violence", 4 to "Advertising",
            5 to "Harassment", 12 to "Underage", 6 to "Other").forEach { (t, en) -> reasons += item(t, en) }
        listOf(0 to "Avatar", 1 to "Room cover", 2 to "Profile photo", 3 to "Personal note", 4 to "Private chat",
            5 to "Room chat", 6 to "Nickname", 7 to "Room name", 9 to "Room mic", 10 to "User info", 11 to "Room",
            14 to "Group chat", 8 to "Other").forEach { (t, en) -> types += item(t, en) }
    }

    fun helpsToday(uid: Long): Int {
        val day = System.currentTimeMillis() / 86_400_000L
        return helpsAsked.count { (who, at) -> who == uid && at / 86_400_000L == day }
    }
}

object UserProtectApi {
    /** PunishmentOperationType values that replace a profile field, with the field and its name in the notice. */
    private val REPLACES = mapOf("3" to ("url" to "avatar"), "4" to ("name" to "name"), "5" to ("profile" to "profile"))

    private val all = WeakHashMap<ServerState, ReportConfig>()

    fun of(state: ServerState): ReportConfig = synchronized(all) { all.getOrPut(state) { ReportConfig() } }

    private fun str(o: JsonObject?, key: String) = o?.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    /** After user/reportUser kept report [id] of [asker]: a help asked within the quota goes to the officials online. */
    fun reported(state: ServerState, asker: Account, id: Long, body: JsonObject) {
        if (body.get("forHelp")?.takeIf { !it.isJsonNull }?.asInt != 1) return
        val config = of(state)
        synchronized(config) {
            if (!config.showHelp || config.helpsToday(asker.uid) >= config.helpsPerDay) return
            config.helpsAsked += asker.uid to System.currentTimeMillis()
        }
        val reportedUid = body.get("reportedUid")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
        val roomId = body.get("reportedRoomId")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
        val room = synchronized(state.rooms) { state.rooms.rooms[roomId]?.let { it.name to it.coverUrl } }
        val reported = state.userInfo(reportedUid)
        val (name, officials) = synchronized(state) {
            str(asker.profile, "name") to state.accounts.values.filter {
                it.uid != asker.uid && SuperAdminApi.isAdmin(state, it)
            }.map { it.uid }
        }
        val notify = jsonOf(
            "id" to id, "name" to name, "reasonType" to (body.get("reason")?.asString?.toIntOrNull() ?: 0),
            "reportType" to (body.get("reportType")?.asInt ?: 0),
            "reportedName" to str(reported, "name"), "reportedUid" to reportedUid, "reportedUrl" to str(reported, "url"),
            "reportedRoomCover" to (room?.second ?: ""), "reportedRoomId" to roomId, "reportedRoomName" to (room?.first ?: ""),
        )
        val notifier = state.notifier ?: return
        officials.filter { notifier.isOnline(it) }.forEach { notifier.notify(it, "USER_FOR_HELP_NOTIFY", notify) }
    }

    /** After report/superAdminPenalizeUser kept a penalty on a user: its replace operations take effect. */
    fun penalized(state: ServerState, body: JsonObject) {
        val uid = body.get("reportedUid")?.takeIf { !it.isJsonNull }?.asLong ?: return
        val ops = body.get("operations")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val replaced = ops.mapNotNull { REPLACES[it] }.distinct()
        if (replaced.isEmpty()) return
        synchronized(state) {
            val profile = state.accounts[uid]?.profile ?: return
            replaced.forEach { (field, _) -> profile.addProperty(field, "") }
        }
        val notice = synchronized(of(state)) { of(state).replaceNotice }.format(replaced.joinToString(", ") { it.second })
        state.notifier?.notify(uid, "BG_REPLACE_USERINFO_NOTIFY", jsonOf("seqid" to state.newSeqId(), "uid" to uid, "content" to notice))
    }

    val routes: List<Route> = listOf(
        Route("report/getReportConfig") { c ->
            val me = c.account()
            val config = of(c.state)
            synchronized(config) {
                jsonOf("reportReasons" to config.reasons.map { it.deepCopy() }, "reportTypes" to config.types.map { it.deepCopy() },
                    "showHelp" to config.showHelp, "totalHelpNum" to config.helpsPerDay, "myHelpNum" to config.helpsToday(me.uid))
            }
        },
    )
}
