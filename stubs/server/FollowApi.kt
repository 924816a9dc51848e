// Stand-in for the app's own server: follows, fans, special follows and the blacklist (the app's
// UserRelationApi: user/follow, getFollowings, getFans, getFollowCount, getRecommendUsers,
// showNewFans, getUserRelationShip, build/removeRelationShip, add/del/check blacklist; a follow may
// earn the followed user the lady reward, LadyRewardApi). The
// relations of one ServerState live in [relationsOf]; every answer is worked out from them, the
// accounts' profiles and the caller.
package stubs.server

import com.google.gson.JsonElement
import java.util.WeakHashMap

/** Who follows whom (with when), special follows, unseen fans and blacklists of one server. */
class Relations {
    /** follower uid -> (followed uid -> time of the follow, ms), in follow order. */
    val following = LinkedHashMap<Long, LinkedHashMap<Long, Long>>()
    /** follower uid -> uids followed specially (a subset of following). */
    val special = LinkedHashMap<Long, LinkedHashSet<Long>>()
    /** uid -> fans who followed since the user last looked at the fans list. */
    val unseenFans = LinkedHashMap<Long, LinkedHashSet<Long>>()
    /** uid -> uids the user blacklisted, in order. */
    val blacklist = LinkedHashMap<Long, LinkedHashSet<Long>>()

    fun follows(from: Long, to: Long) = following[from]?.containsKey(to) == true

    fun fansOf(uid: Long): List<Pair<Long, Long>> =
        following.mapNotNull { (fan, followed) -> followed[uid]?.let { fan to it } }

    fun blacklisted(owner: Long, uid: Long) = blacklist[owner]?.contains(uid) == true

    fun follow(from: Long, to: Long, now: Long) {
        val mine = following.getOrPut(from) { LinkedHashMap() }
        if (mine.containsKey(to)) return
        mine[to] = now
        unseenFans.getOrPut(to) { LinkedHashSet() } += from
    }

    fun unfollow(from: Long, to: Long) {
        following[from]?.remove(to)
        special[from]?.remove(to)
        unseenFans[to]?.remove(from)
    }
}

object FollowApi {
    /** The app's FollowOpType: 1 follow, 0 unfollow; RelationshipType.SPECIAL_FOLLOW is 3. */
    private const val OP_FOLLOW = 1
    private const val RELATION_SPECIAL_FOLLOW = 3
    /** ServerCode.FOLLOW_BE_BLACK: the user to follow has blacklisted the caller. */
    const val FOLLOW_BE_BLACK = 539
    /** How many users one recommendation answer holds (the sign-up grid). */
    const val RECOMMEND_COUNT = 9

    private val relations = WeakHashMap<ServerState, Relations>()

    fun relationsOf(state: ServerState): Relations = synchronized(relations) { relations.getOrPut(state) { Relations() } }

    private fun otherAccount(c: ApiCall, uid: Long?): Account {
        val a = uid?.let { synchronized(c.state) { c.state.accounts[it] } } ?: throw ApiError(Codes.NO_EXIST, "no such user")
        return a
    }

    private fun profileOf(state: ServerState, uid: Long) = state.userInfo(uid)

    /**
     * One row of the following list (UserFollowingInfo) or the fans list (UserFanInfo); ts is when
     * the follow happened, in seconds (the fans row shows it against the clock in ms / 1000).
     */
    private fun row(state: ServerState, uid: Long, tsMillis: Long, extra: Pair<String, Any?>): JsonElement {
        val info = profileOf(state, uid)
        return jsonOf(
            "ts" to tsMillis / 1000, "uid" to uid.toString(),
            "name" to (info?.get("name")?.takeIf { !it.isJsonNull }?.asString ?: ""),
            "url" to (info?.get("url")?.takeIf { !it.isJsonNull }?.asString ?: ""),
            "userInfo" to info, extra,
        )
    }

    val routes: List<Route> = listOf(
        // FollowUserReq: followType (1 follow, 0 unfollow), uid, scene, followInRoom.
        Route("user/follow") { c ->
            val me = c.account().uid
            val target = otherAccount(c, c.p.long("uid")).uid
            if (target == me) throw ApiError(Codes.INVALID_PARAM, "can't follow yourself")
            val follow = c.p.int("followType") == OP_FOLLOW
            val r = relationsOf(c.state)
            synchronized(r) {
                if (follow) {
                    if (r.blacklisted(target, me)) throw ApiError(FOLLOW_BE_BLACK, "blacklisted by this user")
                    r.follow(me, target, System.currentTimeMillis())
                } else {
                    r.unfollow(me, target)
                }
            }
            if (follow) LadyRewardApi.followed(c.state, target)
            null
        },
        // UserFollowingInfo list: whom the caller follows, newest first.
        Route("user/getFollowings") { c ->
            val me = c.account().uid
            val r = relationsOf(c.state)
            val rows = synchronized(r) {
                r.following[me].orEmpty().entries.reversed().map { (uid, ts) -> Triple(uid, ts, r.special[me]?.contains(uid) == true) }
            }
            rows.map { (uid, ts, special) -> row(c.state, uid, ts, "special" to special) }.toJsonValue()
        },
        // UserFanInfo list: who follows the caller, newest first; isNew marks fans the caller had
        // not seen, and looking at the list makes them seen.
        Route("user/getFans") { c ->
            val me = c.account().uid
            val r = relationsOf(c.state)
            val rows = synchronized(r) {
                val unseen = r.unseenFans.remove(me).orEmpty()
                r.fansOf(me).sortedByDescending { it.second }.map { (uid, ts) -> Triple(uid, ts, uid in unseen) }
            }
            rows.map { (uid, ts, new) -> row(c.state, uid, ts, "isNew" to if (new) 1 else 0) }.toJsonValue()
        },
        // FollowInfoRes: followerNum (fans) and followedNum (follows) of buid, the caller without it.
        Route("user/getFollowCount") { c ->
            val me = c.account().uid
            val uid = c.p.long("buid") ?: me
            val r = relationsOf(c.state)
            synchronized(r) { jsonOf("followerNum" to r.fansOf(uid).size, "followedNum" to r.following[uid].orEmpty().size) }
        },
        // Whether fans came since the caller last looked at the fans list.
        Route("user/showNewFans") { c ->
            val me = c.account().uid
            val r = relationsOf(c.state)
            synchronized(r) { r.unseenFans[me].orEmpty().isNotEmpty() }.toJsonValue()
        },
        // RecommendUserInfo list (uid, userInfo): users who finished sign-up (a gender set) whom the
        // caller neither follows nor shares a blacklist with; those of another gender than the one
        // asked for come first.
        Route("user/getRecommendUsers") { c ->
            val me = c.account().uid
            val gender = c.p.int("gender")
            val r = relationsOf(c.state)
            val candidates = synchronized(c.state) {
                c.state.accounts.values.filter { it.uid != me && (it.profile.get("gender")?.asInt ?: -1) >= 0 && it.ban == null }
                    .map { it.uid to it.profile.get("gender").asInt }
            }
            val picked = synchronized(r) {
                candidates.filter { (uid, _) -> !r.follows(me, uid) && !r.blacklisted(me, uid) && !r.blacklisted(uid, me) }
            }.sortedBy { (_, g) -> if (g != gender) 0 else 1 }.take(RECOMMEND_COUNT)
            picked.map { (uid, _) -> jsonOf("uid" to uid, "userInfo" to profileOf(c.state, uid)) }.toJsonValue()
        },
        // RelationShipInfoRes between the caller and bUid.
        Route("user/getUserRelationShip/{bUid}") { c ->
            val me = c.account().uid
            val other = otherAccount(c, c.p.long("bUid")).uid
            val r = relationsOf(c.state)
            synchronized(r) {
                jsonOf("followed" to r.follows(me, other), "toBeFollowed" to r.follows(other, me),
                    "specialFollowed" to (r.special[me]?.contains(other) == true))
            }
        },
        // UserRelationShipReq (type, otherUid, extraParam): a special follow needs a follow first.
        Route("user/buildRelationShip") { c ->
            val me = c.account().uid
            val other = otherAccount(c, c.p.long("otherUid")).uid
            if (c.p.int("type") != RELATION_SPECIAL_FOLLOW) throw ApiError(Codes.INVALID_PARAM, "unknown relation type")
            val r = relationsOf(c.state)
            synchronized(r) {
                if (!r.follows(me, other)) throw ApiError(Codes.INVALID_PARAM, "follow the user first")
                r.special.getOrPut(me) { LinkedHashSet() } += other
            }
            null
        },
        Route("user/removeRelationShip") { c ->
            val me = c.account().uid
            val other = otherAccount(c, c.p.long("otherUid")).uid
            if (c.p.int("type") != RELATION_SPECIAL_FOLLOW) throw ApiError(Codes.INVALID_PARAM, "unknown relation type")
            val r = relationsOf(c.state)
            synchronized(r) { r.special[me]?.remove(other) }
            null
        },
        // Blacklisting a user ends the follows between the two.
        Route("user/addBlacklist/{blacklistUid}") { c ->
            val me = c.account().uid
            val other = otherAccount(c, c.p.long("blacklistUid")).uid
            if (other == me) throw ApiError(Codes.INVALID_PARAM, "can't blacklist yourself")
            val r = relationsOf(c.state)
            synchronized(r) {
                r.blacklist.getOrPut(me) { LinkedHashSet() } += other
                r.unfollow(me, other)
                r.unfollow(other, me)
            }
            null
        },
        Route("user/delBlacklist/{blacklistUid}") { c ->
            val me = c.account().uid
            val r = relationsOf(c.state)
            synchronized(r) { r.blacklist[me]?.remove(c.p.long("blacklistUid")) }
            null
        },
        Route("user/checkIsBlacklist/{blacklistUid}") { c ->
            val me = c.account().uid
            val r = relationsOf(c.state)
            synchronized(r) { r.blacklisted(me, c.p.long("blacklistUid") ?: 0L) }.toJsonValue()
        },
        // UserBlacklistInfo list: uid, name, url.
        Route("user/getBlacklists") { c ->
            val me = c.account().uid
            val r = relationsOf(c.state)
            val uids = synchronized(r) { r.blacklist[me].orEmpty().toList() }
            uids.map { uid ->
                val info = profileOf(c.state, uid)
                jsonOf("uid" to uid, "name" to (info?.get("name")?.takeIf { !it.isJsonNull }?.asString ?: ""),
                    "url" to (info?.get("url")?.takeIf { !it.isJsonNull }?.asString ?: ""))
            }.toJsonValue()
        },
    )
}
