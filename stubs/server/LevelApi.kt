// Stand-in for the app's own server: user levels (the app's app.level.api.LevelApi: user/getLevel
// for a user's level and exp, config/getUserLevelConfigInfoV2 for the level rewards and whether
// the caller reached or took each, config/level_reward/receive to take one, user/addExp, and
// user/getSVIPConfig for what each SVIP level grants). A user's exp and taken rewards live in
// [LevelApi.levelsOf]; the level follows from the exp through [Levels.threshold], and every answer
// is worked out from that and the caller. The SVIP levels live in [Levels.svip], as an operator sets them.
// Exp comes as the app's level page tells the user: coins spent on gifts give 1 exp for every
// [Levels.coinsPerExp] (30) coins (gift/send, through GiftEffectsApi; the rest carries over to the next
// gift), and entering a room (user/addExp type 1) or sharing one (type 2) gives [Levels.dailyExp] (20)
// once a day each. Crossing a level tells the user (URI_LEVEL_UP_NOTIFY, the app's ServerLevelUpgradeNotify,
// with the rewards of the levels reached, which wait to be taken: issueReward 0) and the others in the
// room he is in (URI_CONGRATULATE_LEVEL_UP_NOTIFY, the app's CongratulateUserLevelUpNotify).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The level state of one server: each user's exp, the rewards per level, and who took which. */
class Levels {
    /** uid -> exp gained so far. */
    val exp = LinkedHashMap<Long, Long>()
    /** level -> the rewards (RewardDetailData fields) given on reaching it; levels without are left out. */
    val rewards = LinkedHashMap<Int, List<JsonObject>>()
    /** uid -> the levels whose rewards the user took. */
    val received = LinkedHashMap<Long, LinkedHashSet<Int>>()
    private var nextRewardId = 1L
    /** SVIP level -> what it grants (the app's STorbeTia fields); levels not set grant nothing. */
    val svip = LinkedHashMap<Int, JsonObject>()
    /** How many custom emotions a user without the SVIP privilege keeps (GetSTorbeTiaRes.miniCustomEmojiNum). */
    var defaultCustomEmojiNum = 0
    /** The coins a gift makes 1 exp from (the level page's "+1 exp for every 30 coins"), and what each user spent beyond whole exp. */
    var coinsPerExp = 30L
    val coinCarry = LinkedHashMap<Long, Long>()
    /** The exp entering a room or sharing one gives once a day (the level page's "+20 exp a day"), and when each user last got it. */
    var dailyExp = 20L
    val dailyExpDays = LinkedHashMap<Pair<Long, Int>, java.time.LocalDate>()

    /** Sets SVIP [level]: whether it allows custom chat emotions, and how many. */
    fun setSvipLevel(level: Int, customChatEmoji: Boolean, customChatEmojiNum: Int = 0): JsonObject {
        val c = jsonOf(
            "level" to level, "labelUrl" to "", "globalSendGiftFrameDynamicUrl" to "", "globalNotifyUrl" to "",
            "customChatEmoji" to customChatEmoji, "customChatEmojiNum" to customChatEmojiNum,
        )
        svip[level] = c
        return c
    }

    /** The level of a user with [exp]: the highest level whose threshold it has reached. */
    fun levelOf(exp: Long): Int = (MAX_LEVEL downTo 0).first { threshold(it) <= exp }

    /** Adds a reward of [type] (ProductTypeConstant) to [level]. */
    fun addReward(level: Int, type: Int, resourceId: Long = 0L, name: String = "", url: String = "", num: Long = 1L): JsonObject {
        val r = jsonOf(
            "id" to nextRewardId++, "jumpId" to 0L, "status" to 0, "rewardResourceType" to type,
            "rewardResourceId" to resourceId, "rewardResourceName" to name, "rewardResourceUrl" to url,
            "dynamicResourceUrl" to "", "rewardNum" to 1, "rewardDuration" to 0L, "num" to num,
        )
        rewards[level] = rewards[level].orEmpty() + r
        return r
    }

    companion object {
        const val MAX_LEVEL = 150
        /** Exp needed to reach [level] from 0: 100 * level^2 (level 1 at 100, 2 at 400, 10 at 10,000). */
        fun threshold(level: Int): Long = 100L * level * level
        /** The reward list the app reads (UserLevelConfigData.TYPE_LEVEL_UPGRADE_BAG). */
        const val CONFIG_TYPE = "21"
        /** UserLevelConfigData.status: taken, reached and waiting, not reached. */
        const val STATUS_RECEIVED = 1
        const val STATUS_WAIT_GET = 2
        const val STATUS_NOT_REACHED = 0
    }
}

object LevelApi {
    private val levels = WeakHashMap<ServerState, Levels>()

    fun levelsOf(state: ServerState): Levels = synchronized(levels) { levels.getOrPut(state) { Levels() } }

    /** Sets [uid]'s exp; the profile's level follows, as the server's user info shows it. */
    fun setExp(state: ServerState, uid: Long, exp: Long) {
        val l = levelsOf(state)
        val level = synchronized(l) { l.exp[uid] = exp; l.levelOf(exp) }
        synchronized(state) { state.accounts[uid]?.profile?.addProperty("level", level) }
    }

    /**
     * Adds [exp] to [uid]: when it crosses a level, the user hears it, and so do the others in the
     * room he is in.
     */
    fun addExp(state: ServerState, uid: Long, exp: Long) {
        if (exp <= 0) return
        val l = levelsOf(state)
        val (pre, cur, rewards) = synchronized(l) {
            val before = l.exp[uid] ?: 0L
            l.exp[uid] = before + exp
            val pre = l.levelOf(before)
            val cur = l.levelOf(before + exp)
            Triple(pre, cur, (pre + 1..cur).flatMap { lv -> l.rewards[lv].orEmpty().map { it.deepCopy() } })
        }
        synchronized(state) { state.accounts[uid]?.profile?.addProperty("level", cur) }
        if (cur <= pre) return
        state.notifier?.notify(uid, "URI_LEVEL_UP_NOTIFY", jsonOf(
            "seqid" to state.newSeqId(), "uid" to uid, "preLevel" to pre, "crrLevel" to cur, "issueReward" to 0, "rewardItems" to rewards,
        ))
        val roomId = state.roomOf(uid)
        if (roomId == 0L) return
        val others = synchronized(state.rooms) { state.rooms.rooms[roomId]?.members?.filter { it != uid }.orEmpty() }
        val congratulate = jsonOf("seqid" to state.newSeqId(), "uid" to uid, "userInfo" to state.userInfo(uid), "roomId" to roomId)
        others.forEach { state.notifier?.notify(it, "URI_CONGRATULATE_LEVEL_UP_NOTIFY", congratulate) }
    }

    /** [uid] spent [coins] on gifts: 1 exp for every [Levels.coinsPerExp] of them. */
    fun addGiftCoins(state: ServerState, uid: Long, coins: Long) {
        if (coins <= 0) return
        val l = levelsOf(state)
        val exp = synchronized(l) {
            val all = (l.coinCarry[uid] ?: 0L) + coins
            l.coinCarry[uid] = all % l.coinsPerExp
            all / l.coinsPerExp
        }
        addExp(state, uid, exp)
    }

    /** UserLevelInfo of [uid]; at the top level the next level and its exp are the current ones. */
    private fun info(l: Levels, uid: Long): JsonObject {
        val exp = l.exp[uid] ?: 0L
        val level = l.levelOf(exp)
        val next = (level + 1).coerceAtMost(Levels.MAX_LEVEL)
        return jsonOf(
            "uid" to uid, "exp" to exp, "level" to level, "nextLevel" to next,
            "currLevelExp" to Levels.threshold(level), "nextLevelExp" to Levels.threshold(next),
        )
    }

    val routes: List<Route> = listOf(
        // UserLevelInfo of the asked user (the caller's own without uid).
        Route("user/getLevel") { c ->
            val me = c.account().uid
            val uid = c.p.long("uid")?.takeIf { it != 0L } ?: me
            if (synchronized(c.state) { !c.state.accounts.containsKey(uid) }) throw ApiError(Codes.NO_EXIST, "no such user")
            val l = levelsOf(c.state)
            synchronized(l) { info(l, uid) }
        },
        // addExp {type}: the daily exp of entering a room (AddLevelExpType 1) or sharing one (2), once
        // a day each; answers the caller's UserLevelInfo.
        Route("user/addExp") { c ->
            val me = c.account().uid
            val type = c.p.int("type")?.takeIf { it == 1 || it == 2 } ?: throw ApiError(Codes.INVALID_PARAM, "bad type")
            val l = levelsOf(c.state)
            val today = java.time.LocalDate.now()
            val exp = synchronized(l) { if (l.dailyExpDays.put(me to type, today) == today) 0L else l.dailyExp }
            addExp(c.state, me, exp)
            synchronized(l) { info(l, me) }
        },
        // {"21": [UserLevelConfigData]}: each level that has rewards, in level order, with the
        // caller's status for it (taken, reached, or not yet).
        Route("config/getUserLevelConfigInfoV2") { c ->
            val me = c.account().uid
            val l = levelsOf(c.state)
            synchronized(l) {
                val level = l.levelOf(l.exp[me] ?: 0L)
                val taken = l.received[me].orEmpty()
                val list = l.rewards.keys.sorted().map { lv ->
                    val status = when {
                        lv in taken -> Levels.STATUS_RECEIVED
                        lv <= level -> Levels.STATUS_WAIT_GET
                        else -> Levels.STATUS_NOT_REACHED
                    }
                    jsonOf(
                        "type" to Levels.CONFIG_TYPE.toInt(), "level" to lv, "maxLevel" to Levels.MAX_LEVEL,
                        "url" to "", "name" to "", "rewardPackageId" to lv.toLong(),
                        "rewards" to l.rewards[lv]!!.map { it.deepCopy() }, "status" to status,
                    )
                }
                jsonOf(Levels.CONFIG_TYPE to list)
            }
        },
        // Takes the rewards of a reached level once: true, or an error for a level not reached,
        // without rewards, or already taken.
        Route("config/level_reward/receive") { c ->
            val me = c.account().uid
            val lv = c.p.int("level") ?: throw ApiError(Codes.INVALID_PARAM, "missing level")
            val l = levelsOf(c.state)
            synchronized(l) {
                if (l.rewards[lv].isNullOrEmpty()) throw ApiError(Codes.NO_EXIST, "no reward for level $lv")
                if (l.levelOf(l.exp[me] ?: 0L) < lv) throw ApiError(Codes.NO_PERMISSION, "level $lv not reached")
                if (!l.received.getOrPut(me) { LinkedHashSet() }.add(lv)) throw ApiError(Codes.NO_PERMISSION, "already received")
            }
            com.google.gson.JsonPrimitive(true)
        },
        // GetSTorbeTiaReq {seqid, clientVersion, platform} -> {svipConfigMap {level: STorbeTia},
        // miniCustomEmojiNum, privilegeMinLevel}: the SVIP levels set, and for each privilege a level
        // grants the lowest level granting it (null while no level is set).
        Route("user/getSVIPConfig") { c ->
            c.account()
            val l = levelsOf(c.state)
            synchronized(l) {
                fun minLevel(flag: String) = l.svip.keys.sorted().firstOrNull { l.svip[it]!!.get(flag)?.asBoolean == true } ?: 0
                jsonOf(
                    "svipConfigMap" to JsonObject().also { m -> l.svip.forEach { (k, v) -> m.add(k.toString(), v.deepCopy()) } },
                    "miniCustomEmojiNum" to l.defaultCustomEmojiNum,
                    "privilegeMinLevel" to if (l.svip.isEmpty()) null else jsonOf(
                        "worldBroadcast" to 0, "roomDanmu" to 0, "personalCoverDynamic" to 0, "homeHistory" to 0, "hideGiftWall" to 0,
                        "privateChatTheme" to minLevel("privateChatTheme"), "roomSendGiftFrame" to minLevel("roomSendGiftFrame"),
                        "globalSendGiftFrame" to minLevel("globalSendGiftFrame"),
                    ),
                )
            }
        },
    )
}
