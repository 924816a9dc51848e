// Stand-in for the app's own server: the families of the app's FamilyApi (family/getUserFamilyInfo,
// family/getFamilyInfoDetail, family/createFamily, family/getUserFamilyDailyPoints,
// family/getApplyJoinFamilyRecords, family/adminReview, family/getSeasonRankBoard, family/updateFamilyMemberRole, family/updateFamily, family/joinLeaveFamily,
// family/getFamilyMemberListV2, family/getApplyJoinFamilyNum, family/removeMember/{memberUid}, family/getFamilyRule,
// family/getFriendsNotInFamily, family/inviteFriends, family/getFriendsFamily, family/getFamilyStar,
// family/getFamilyMembers, family/getFamilyActivity, family/update_user_info_in_family).
// A family is the group chat of ServerState.conversations with the same id (MessageListApi's
// GroupChat: its members, admins, applications, messages and contribution points); every answer is
// worked out from them, the caller and the request. A member's contribution is all his points
// (GroupChat.dailyPoints, as getSeasonRankBoard counts them); the family's stars are, for each
// FamilySeasonScoreType with points (send gift, receive gift, activity), the member with the most of
// that type; its activities are the party activities (ServerState.parties) its members created that
// run or wait to start. The friends' families are the families, but the caller's own, where users the
// caller follows are: friendNum counts the friends there (followed and following back), followNum the
// others followed. A member's group-message remind type (update_user_info_in_family) is kept as his
// user config USER_CONFIG_FAMILY_GROUP_CHAT (UserConfigApi), which the settings page reads back.
// A gift sent in a room (GiftEffectsApi) earns the families points, one a coin (a plain rule): the
// sender's family send-gift points, each receiver's family his share as receive-gift points, on the day (UTC).
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object FamilyApi {
    /** FamilyJoinOrLeaveType of family/joinLeaveFamily. */
    private const val JOIN = 1
    private const val LEAVE = 2
    /** FamilyJoinMode that makes an application wait for review. */
    private const val OWNER_REVIEW_JOIN = 1
    private const val MAX_ADMINS = 3
    /** FamilyRankType of family/getSeasonRankBoard (1 is the season). */
    private const val RANK_DAILY = 2
    /** FamilyReviewOp of family/adminReview. */
    private const val REVIEW_AGREE = 1
    private const val REVIEW_REJECT = 2
    // The app's ServerCode values for families.
    private const val FAMILY_ALREADY_HAD = 721
    private const val FAMILY_MEMBER_OVER_LIMIT = 722
    private const val FAMILY_DUPLICATE_NAME = 723
    /** FamilySeasonScoreType of the family's stars: send gift, receive gift, activity. */
    private const val SEND_GIFT = 1
    private const val RECEIVE_GIFT = 2
    private val STAR_TYPES = listOf(SEND_GIFT, RECEIVE_GIFT, 3)
    /** The app's DecorType.USER_CONFIG_FAMILY_GROUP_CHAT: the member's group-message remind type. */
    private const val CONFIG_GROUP_MSG_REMIND = 45

    /**
     * The family rules of one server (family/getFamilyRule, FamilyConfig): the coins founding a
     * family takes from its founder, and the VIP level from which founding one is free (0: none).
     */
    class Rules {
        var createFamilyCoins = 0L
        var freeVipLevel = 0
    }

    private val rulesByState = java.util.WeakHashMap<ServerState, Rules>()

    fun rules(state: ServerState): Rules = synchronized(rulesByState) { rulesByState.getOrPut(state) { Rules() } }

    /** Family [g] as the app's FamilyInfo reads it; joined is 1 when the asker is a member. */
    fun familyJson(g: GroupChat, joined: Boolean): JsonObject = jsonOf(
        "id" to g.groupId, "uid" to g.ownerUid, "name" to g.name, "coverUrl" to g.coverUrl,
        "declaration" to g.declaration, "joinMode" to g.joinMode.toLong(), "levelLimit" to g.levelLimit.toLong(),
        "memberNum" to g.members.size.toLong(), "memberNumLimit" to g.memberNumLimit.toLong(),
        "joined" to if (joined) 1L else 0L, "medals" to emptyList<Any>(), "friends" to emptyList<Any>(),
        "lastSeasonRanking" to 0L, "tag" to g.tag, "familyLevel" to 0L, "adminList" to g.admins.toList(),
        "announcement" to g.announcement,
    )

    /** [sender] gave [receivers] gifts worth [coins]: their families earn the points. */
    fun addGift(state: ServerState, sender: Long, receivers: List<Long>, coins: Long) {
        if (receivers.isEmpty()) return
        val day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        synchronized(state.conversations) {
            state.conversations.familyOf(sender)?.addPoints(sender, day, SEND_GIFT, coins.toInt())
            receivers.forEach { state.conversations.familyOf(it)?.addPoints(it, day, RECEIVE_GIFT, (coins / receivers.size).toInt()) }
        }
    }

    /** [uid]'s contribution points to [g] of [type] (all types when null) on the days [onDay] accepts. */
    fun pointsOf(g: GroupChat, uid: Long, type: Int? = null, onDay: (String) -> Boolean = { true }): Int =
        g.dailyPoints[uid].orEmpty().filterKeys(onDay).values.sumOf { day -> day.filterKeys { type == null || it == type }.values.sum() }

    /** [g]'s score: its members' points on the days [onDay] accepts. */
    fun scoreOf(g: GroupChat, onDay: (String) -> Boolean): Long = g.dailyPoints.keys.sumOf { pointsOf(g, it, onDay = onDay).toLong() }

    /** The families with members by their score on the days [onDay] accepts, best first (call under the conversations' lock). */
    fun rankedFamilies(state: ServerState, onDay: (String) -> Boolean): List<Pair<GroupChat, Long>> =
        state.conversations.groups.values.filter { it.members.isNotEmpty() }.map { it to scoreOf(it, onDay) }
            .sortedWith(compareByDescending<Pair<GroupChat, Long>> { it.second }.thenBy { it.first.groupId })

    private fun familyById(c: ApiCall, id: Long?): GroupChat =
        id?.let { c.state.conversations.groups[it] } ?: throw ApiError(Codes.NO_EXIST, "no family $id")

    /** The caller's family when the caller owns it or is one of its admins. */
    private fun managedFamily(c: ApiCall, uid: Long): GroupChat {
        val g = c.state.conversations.familyOf(uid) ?: throw ApiError(Codes.NO_EXIST, "$uid has no family")
        if (g.roleOf(uid) == 0) throw ApiError(Codes.NO_PERMISSION, "$uid does not manage family ${g.groupId}")
        return g
    }

    /** Name, cover, declaration, tag, join mode and level limit from a FamilyCreateOrUpdateReq; absent ones stay. */
    private fun applyFields(c: ApiCall, g: GroupChat) {
        c.p.str("name")?.let { g.name = it }
        c.p.str("coverUrl")?.let { g.coverUrl = it }
        c.p.str("declaration")?.let { g.declaration = it }
        c.p.str("tag")?.let { g.tag = it }
        c.p.int("joinMode")?.let { g.joinMode = it }
        c.p.int("levelLimit")?.let { g.levelLimit = it }
        c.p.str("announcement")?.let { parseJson(it) as? JsonObject }?.let { g.announcement = it }
    }

    private fun checkName(c: ApiCall, except: GroupChat?) {
        val name = c.p.str("name") ?: return
        if (name.isBlank()) throw ApiError(Codes.INVALID_PARAM, "name missing")
        if (c.state.conversations.groups.values.any { it !== except && it.name == name }) {
            throw ApiError(FAMILY_DUPLICATE_NAME, "family name $name taken")
        }
    }

    val routes: List<Route> = listOf(
        // The family a user is in (toUid), or a family by id (familyId).
        Route("family/getUserFamilyInfo") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = c.p.long("toUid")?.let { who ->
                    c.state.conversations.familyOf(who) ?: throw ApiError(Codes.NO_EXIST, "$who has no family")
                } ?: familyById(c, c.p.long("familyId"))
                familyJson(g, uid in g.members)
            }
        },
        // One family's detail; without familyId, the caller's own family.
        Route("family/getFamilyInfoDetail") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = c.p.long("familyId")?.let { familyById(c, it) }
                    ?: c.state.conversations.familyOf(uid) ?: throw ApiError(Codes.NO_EXIST, "$uid has no family")
                jsonOf("familyInfo" to familyJson(g, uid in g.members))
            }
        },
        // The family rules the create page shows and the create call applies.
        Route("family/getFamilyRule") { c ->
            c.account()
            val r = rules(c.state)
            jsonOf("createFamilyCoins" to r.createFamilyCoins, "freeVipLevel" to r.freeVipLevel.toLong())
        },
        // The caller founds a family (and its group chat) and owns it; one family per user. It
        // takes the rules' coins unless the caller's VIP level makes it free (CURRENCY_NOT_ENOUGH
        // when the caller has fewer).
        Route("family/createFamily") { c ->
            val a = c.account()
            val uid = a.uid
            val r = rules(c.state)
            val vip = a.profile.get("vipLevel")?.takeIf { !it.isJsonNull }?.asInt ?: 0
            val cost = if (r.freeVipLevel > 0 && vip >= r.freeVipLevel) 0L else r.createFamilyCoins
            synchronized(c.state.conversations) {
                if (c.state.conversations.familyOf(uid) != null) throw ApiError(FAMILY_ALREADY_HAD, "$uid already has a family")
                checkName(c, null)
                if (cost > 0) {
                    synchronized(c.state) {
                        val w = c.state.wallets
                        val have = w.balance(uid, Wallets.COIN)
                        if (have < cost) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough coins to found a family")
                        w.setBalance(uid, Wallets.COIN, have - cost)
                        w.coinRecords.getOrPut(uid) { ArrayList() } += jsonOf(
                            "coins" to -cost, "createTime" to System.currentTimeMillis(),
                        )
                    }
                }
                val g = c.state.conversations.createFamily(uid, c.p.need("name"))
                applyFields(c, g)
                familyJson(g, true)
            }
        },
        // The owner or an admin changes the family's fields.
        Route("family/updateFamily") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = managedFamily(c, uid)
                checkName(c, g)
                applyFields(c, g)
                familyJson(g, true)
            }
        },
        // The caller joins family id (at once, or as an application when the family reviews them:
        // then no family comes back) or leaves it (the owner can't leave the family).
        Route("family/joinLeaveFamily") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = familyById(c, c.p.long("id"))
                when (c.p.int("type")) {
                    JOIN -> {
                        val mine = c.state.conversations.familyOf(uid)
                        if (mine === g) return@synchronized familyJson(g, true)
                        if (mine != null) throw ApiError(FAMILY_ALREADY_HAD, "$uid already has a family")
                        if (g.members.size >= g.memberNumLimit) throw ApiError(FAMILY_MEMBER_OVER_LIMIT, "family ${g.groupId} is full")
                        val invitedByManager = c.p.long("inviter")?.let { it != 0L && uid != it && it in g.members && g.roleOf(it) != 0 } == true
                        if (g.joinMode == OWNER_REVIEW_JOIN && !invitedByManager) {
                            g.apply(uid)
                            null
                        } else {
                            g.applies -= uid
                            g.members += uid
                            familyJson(g, true)
                        }
                    }
                    LEAVE -> {
                        if (uid !in g.members) throw ApiError(Codes.NO_EXIST, "$uid not in family ${g.groupId}")
                        if (uid == g.ownerUid) throw ApiError(Codes.NO_PERMISSION, "the owner can't leave family ${g.groupId}")
                        g.members -= uid
                        g.admins -= uid
                        familyJson(g, false)
                    }
                    else -> throw ApiError(Codes.INVALID_PARAM, "type must be $JOIN or $LEAVE")
                }
            }
        },
        // The members of a family (profiles), its admins and the caller's role there.
        Route("family/getFamilyMemberListV2") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = familyById(c, c.p.long("familyId"))
                jsonOf(
                    "familyMemberList" to g.members.mapNotNull { member ->
                        c.state.userInfo(member)?.apply {
                            addProperty("isFamilyOwner", member == g.ownerUid)
                            addProperty("isFamilyAdmin", member in g.admins)
                        }
                    },
                    "maxAdminCount" to MAX_ADMINS.toLong(),
                    "adminList" to g.admins.toList(),
                    "isFamilyOwner" to (uid == g.ownerUid),
                    "isFamilyAdmin" to (uid in g.admins),
                )
            }
        },
        // How many applications wait for the caller's review (owner or admin of their family).
        Route("family/getApplyJoinFamilyNum") { c ->
            val uid = c.account().uid
            JsonPrimitive(synchronized(c.state.conversations) { managedFamily(c, uid).applies.size })
        },
        // Families ranked by their members' points: on one day (rankType 2, date yyyy-MM-dd) or all
        // season (rankType 1); the first topNum, and the asked family's (or the caller's) own place.
        Route("family/getSeasonRankBoard") { c ->
            val uid = c.account().uid
            val daily = c.p.int("rankType") == RANK_DAILY
            val date = c.p.str("date").orEmpty()
            synchronized(c.state.conversations) {
                val ranked = rankedFamilies(c.state) { !daily || it == date }
                fun entry(index: Int): JsonObject {
                    val (g, points) = ranked[index]
                    return jsonOf(
                        "coverUrl" to g.coverUrl, "familyInfo" to familyJson(g, uid in g.members), "url" to g.coverUrl,
                        "uid" to g.ownerUid, "level" to 0L, "gender" to 0L, "sid" to g.groupId, "name" to g.name,
                        "rankScore" to points, "ranking" to (index + 1).toLong(),
                    )
                }
                val top = (c.p.int("topNum")?.takeIf { it > 0 } ?: ranked.size).coerceAtMost(ranked.size)
                val own = (c.p.long("familyId")?.takeIf { it != 0L }?.let { c.state.conversations.groups[it] }
                    ?: c.state.conversations.familyOf(uid))?.let { g -> ranked.indexOfFirst { it.first === g } }
                jsonOf("rankInfoList" to (0 until top).map { entry(it) }, "familyRankInfo" to own?.takeIf { it >= 0 }?.let { entry(it) })
            }
        },
        // The applications to the family the caller manages, newest first, one page of them.
        Route("family/getApplyJoinFamilyRecords") { c ->
            val uid = c.account().uid
            val page = (c.p.int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (c.p.int("pageSize") ?: 20).coerceAtLeast(1)
            synchronized(c.state.conversations) {
                val g = managedFamily(c, uid)
                val records = g.applications.asReversed().drop((page - 1) * size).take(size).map {
                    jsonOf("id" to it.id.toLong(), "uid" to it.uid, "familyId" to g.groupId, "status" to it.status.toLong())
                }
                jsonOf("records" to records)
            }
        },
        // The owner or an admin agrees to (status 1) or rejects (status 2) a waiting application.
        Route("family/adminReview") { c ->
            val uid = c.account().uid
            val id = c.p.int("id") ?: throw ApiError(Codes.INVALID_PARAM, "id missing")
            val op = c.p.int("status")
            synchronized(c.state.conversations) {
                val g = managedFamily(c, uid)
                val application = g.applications.firstOrNull { it.id == id } ?: throw ApiError(Codes.NO_EXIST, "no application $id")
                if (application.status != 0) throw ApiError(Codes.INVALID_PARAM, "application $id already handled")
                when (op) {
                    REVIEW_AGREE -> {
                        if (c.state.conversations.familyOf(application.uid) != null) {
                            throw ApiError(FAMILY_ALREADY_HAD, "${application.uid} already has a family")
                        }
                        if (g.members.size >= g.memberNumLimit) throw ApiError(FAMILY_MEMBER_OVER_LIMIT, "family ${g.groupId} is full")
                        g.members += application.uid
                        application.status = 1
                    }
                    REVIEW_REJECT -> application.status = 2
                    else -> throw ApiError(Codes.INVALID_PARAM, "status must be $REVIEW_AGREE or $REVIEW_REJECT")
                }
                g.applies -= application.uid
            }
            null
        },
        // The owner sets the admins: addAdminList become (or stay) admins, the others of addMemberList
        // become plain members; at most MAX_ADMINS admins, all of them members.
        Route("family/updateFamilyMemberRole") { c ->
            val uid = c.account().uid
            val admins = c.p.longs("addAdminList")
            val members = c.p.longs("addMemberList")
            synchronized(c.state.conversations) {
                val g = c.state.conversations.familyOf(uid) ?: throw ApiError(Codes.NO_EXIST, "$uid has no family")
                if (uid != g.ownerUid) throw ApiError(Codes.NO_PERMISSION, "only the owner sets admins")
                if (admins.any { it !in g.members || it == g.ownerUid }) throw ApiError(Codes.INVALID_PARAM, "admins must be members")
                val after = (g.admins - members.toSet()) + admins
                if (after.size > MAX_ADMINS) throw ApiError(Codes.INVALID_PARAM, "at most $MAX_ADMINS admins")
                g.admins.clear()
                g.admins += after
            }
            null
        },
        // The caller's contribution to their family, one entry a day (newest first), as FamilySeasonScore.
        Route("family/getUserFamilyDailyPoints") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = c.state.conversations.familyOf(uid) ?: throw ApiError(Codes.NO_EXIST, "$uid has no family")
                val days = g.dailyPoints[uid].orEmpty().toSortedMap(compareByDescending { it })
                days.map { (day, points) ->
                    jsonOf("date" to day, "type2Points" to points.mapKeys { it.key.toString() }.mapValues { it.value.toLong() })
                }.toJsonValue()
            }
        },
        // The owner or an admin removes a member (not the owner) from their family.
        Route("family/removeMember/{memberUid}") { c ->
            val uid = c.account().uid
            val member = c.p.long("memberUid") ?: throw ApiError(Codes.INVALID_PARAM, "memberUid missing")
            synchronized(c.state.conversations) {
                val g = managedFamily(c, uid)
                if (member !in g.members) throw ApiError(Codes.NO_EXIST, "$member not in family ${g.groupId}")
                if (member == g.ownerUid || (member in g.admins && uid != g.ownerUid)) {
                    throw ApiError(Codes.NO_PERMISSION, "$uid may not remove $member")
                }
                g.members -= member
                g.admins -= member
            }
            null
        },
        // The caller's friends (users the caller follows who follow back) who are in no family.
        Route("family/getFriendsNotInFamily") { c ->
            val uid = c.account().uid
            val r = FollowApi.relationsOf(c.state)
            val friends = synchronized(r) { r.following[uid]?.keys.orEmpty().filter { r.follows(it, uid) } }
            synchronized(c.state.conversations) {
                friends.filter { c.state.conversations.familyOf(it) == null }.mapNotNull { c.state.userInfo(it) }.toJsonValue()
            }
        },
        // InviteFriendsRequest {familyId, invitee, inviter}: a member of the family invites a user
        // in no family; the family keeps the invitation.
        Route("family/inviteFriends") { c ->
            val uid = c.account().uid
            val invitee = c.p.long("invitee") ?: throw ApiError(Codes.INVALID_PARAM, "invitee missing")
            synchronized(c.state.conversations) {
                val g = familyById(c, c.p.long("familyId"))
                if (uid !in g.members) throw ApiError(Codes.NO_PERMISSION, "$uid not in family ${g.groupId}")
                if (c.state.conversations.familyOf(invitee) != null) throw ApiError(FAMILY_ALREADY_HAD, "$invitee already has a family")
                g.invited[invitee] = uid
            }
            null
        },
        // FriendFamilyInfo of each family, but the caller's own, where users the caller follows are; most of them first.
        Route("family/getFriendsFamily") { c ->
            val uid = c.account().uid
            val r = FollowApi.relationsOf(c.state)
            val (friends, followed) = synchronized(r) {
                r.following[uid]?.keys.orEmpty().partition { r.follows(it, uid) }.let { (f, o) -> f.toSet() to o.toSet() }
            }
            synchronized(c.state.conversations) {
                c.state.conversations.groups.values.filter { uid !in it.members }.mapNotNull { g ->
                    val there = g.members.filter { it in friends || it in followed }
                    if (there.isEmpty()) return@mapNotNull null
                    there.size to jsonOf(
                        "id" to g.groupId, "name" to g.name, "coverUrl" to g.coverUrl,
                        "friendNum" to there.count { it in friends }, "followNum" to there.count { it in followed },
                        "userInfoList" to there.map { jsonOf("uid" to it, "url" to c.state.userInfo(it)?.get("url")?.asString.orEmpty()) },
                    )
                }.sortedByDescending { it.first }.map { it.second }.toJsonValue()
            }
        },
        // The family's stars (FamilyStarInfo: avatar, type, uid, name, contribute).
        Route("family/getFamilyStar") { c ->
            c.account()
            synchronized(c.state.conversations) {
                val g = familyById(c, c.p.long("familyId"))
                STAR_TYPES.mapNotNull { type ->
                    val (uid, points) = g.members.map { it to pointsOf(g, it, type) }.maxByOrNull { it.second } ?: return@mapNotNull null
                    if (points <= 0) return@mapNotNull null
                    val u = c.state.userInfo(uid) ?: return@mapNotNull null
                    jsonOf("avatar" to u.get("url")?.asString.orEmpty(), "type" to type, "uid" to uid,
                        "name" to u.get("name")?.asString.orEmpty(), "contribute" to points)
                }.toJsonValue()
            }
        },
        // The caller's family's members by contribution (FamilyContributionInfo), most first.
        Route("family/getFamilyMembers") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = c.state.conversations.familyOf(uid) ?: throw ApiError(Codes.NO_EXIST, "$uid has no family")
                g.members.map { it to pointsOf(g, it) }.sortedByDescending { it.second }.mapIndexedNotNull { index, (member, points) ->
                    val u = c.state.userInfo(member) ?: return@mapIndexedNotNull null
                    jsonOf("avatar" to u.get("url")?.asString.orEmpty(), "name" to u.get("name")?.asString.orEmpty(),
                        "ranking" to index + 1, "rankScore" to points, "uid" to member)
                }.toJsonValue()
            }
        },
        // PartyActivityList of the family's members' activities: running ones and those still to start.
        Route("family/getFamilyActivity") { c ->
            val uid = c.account().uid
            val members = synchronized(c.state.conversations) { familyById(c, c.p.long("familyId")).members.toSet() }
            val now = System.currentTimeMillis() / 1000
            val mine = synchronized(c.state.parties) { c.state.parties.activities.values.filter { it.creatorUid in members } }
            fun where(status: Int) = mine.filter { it.status(now) == status }.map { PartyApi.statusInfo(c.state, it, uid, now) }
            jsonOf(
                "runningActivities" to where(PartyStatus.RUNNING), "waitingActivities" to where(PartyStatus.PUBLISHED),
                "auditingActivities" to emptyList<Any>(), "subscribeActivities" to emptyList<Any>(), "publishedActiviies" to emptyList<Any>(),
            )
        },
        // FamilyGetMessageTypeReq {familyId, groupMsgRemindType}: a member sets how the family's group messages remind him.
        Route("family/update_user_info_in_family") { c ->
            val uid = c.account().uid
            val type = c.p.int("groupMsgRemindType") ?: throw ApiError(Codes.INVALID_PARAM, "groupMsgRemindType missing")
            synchronized(c.state.conversations) {
                val g = familyById(c, c.p.long("familyId"))
                if (uid !in g.members) throw ApiError(Codes.NO_PERMISSION, "$uid not in family ${g.groupId}")
            }
            val configs = UserConfigApi.of(c.state)
            synchronized(configs) { configs.getOrPut(uid) { LinkedHashMap() }[CONFIG_GROUP_MSG_REMIND] = type.toString() }
            null
        },
    )
}
