// Stand-in for the app's own server (see HttpApi.kt): the operation feature's side. The server asks
// a user to rate the app (an APP_SCORING notify to that user's sockets) when it decides to, and
// answers the banner groups the app shows (config/getBannerConfig: body {types: [group keys]},
// answer {configs: {key: [{imgUrl, jumpUrl}]}} with the groups asked for that have banners).
// It also answers the daily sign-in of the week (user/getDailySignInRewards: whether the entry
// shows, whether the caller signed in today, the week's rewards), the sign-in itself (user/signIn: true once a
// day, taking the next day's reward of the week; coin rewards go to the wallet) and the gift a new user gets for
// going on mic (activity/getNewUserOnMicRewardInfo: the caller's gift, or none).
// It keeps the big supporters' invite side too: a big supporter's invite activity (activity/bigRichInviteInfo: the
// rewards of one gift package, the packages in all and those left) and the users the caller invited
// (activity/bigRichInviteRecordList, from their profiles).
// The share feature's side: whether the invite-reward entry shows to the caller and whether the caller is a big supporter
// (user/showInviteRebate), and the device types users report (user/reportUserType/{type}).
// The banners of one ServerState live in [OperationApi.bannersOf], the rest in [OperationApi.operationsOf].
package stubs.server

import java.util.WeakHashMap

/** Asks the user to rate the app: the APP_SCORING notify, carrying the user's uid. */
fun ServerState.askToRateApp(uid: Long) {
    notifier?.notify(uid, "APP_SCORING", jsonOf("uid" to uid))
}

/** One banner: its picture and where a tap leads. */
data class Banner(val imgUrl: String, val jumpUrl: String = "")

/** The banner groups, by the app's group key (BannerType: 1 home top, 3 activity square top). */
class Banners {
    private val groups = LinkedHashMap<Int, MutableList<Banner>>()

    @Synchronized
    fun add(groupKey: Int, banner: Banner) {
        groups.getOrPut(groupKey) { ArrayList() } += banner
    }

    @Synchronized
    fun of(groupKey: Int): List<Banner> = groups[groupKey].orEmpty().toList()
}

/** One day's sign-in reward (the app's DailySignInRewardsInfo). */
data class SignInReward(val rewardId: Long, val dayType: Int, val rewardType: Int, val rewardValue: Int, val url: String = "")

/** The gift a new user gets for going on mic, in the room it names (the app's NewUserGiftData). */
data class NewUserGift(val roomId: Long, val coins: List<Int>, val rewardName: String, val rewardUrl: String = "")

/** One reward of a big supporter's gift package (the app's RewardDetailData). */
data class InviteReward(val id: Long, val resourceType: Int, val name: String, val url: String = "", val num: Int = 1, val durationSeconds: Long = 0)

/** A big supporter's invite activity: one package's rewards, packages in all and left, the users invited (with when). */
class BigRichInvite(val rewards: List<InviteReward>, val packageNum: Int, val remainingPackageNum: Int) {
    val invited = LinkedHashMap<Long, Long>()
}

class Operations {
    /** Whether the daily sign-in is open (its entry shows). */
    @Volatile var signInOpen = false
    /** The week's sign-in rewards, day 1 first. */
    val signInWeek = ArrayList<SignInReward>()
    /** The users who signed in today. */
    val signedInToday = LinkedHashSet<Long>()
    /** How many days of this week each user signed in (today's included). */
    val signedDays = LinkedHashMap<Long, Int>()
    /** The new users' on-mic gifts, by uid. */
    val newUserGifts = LinkedHashMap<Long, NewUserGift>()
    /** The big supporters' invite activities, by uid. */
    val bigRichInvites = LinkedHashMap<Long, BigRichInvite>()
    /** Whether the invite-reward entry (the invite rebate) shows to users. */
    @Volatile var inviteRebateOpen = false
    /** The device type each user reported (1 emulator or virtual apk, 2 ad install). */
    val userTypes = LinkedHashMap<Long, Int>()
}

object OperationApi {
    private val banners = WeakHashMap<ServerState, Banners>()
    private val operations = WeakHashMap<ServerState, Operations>()

    fun bannersOf(state: ServerState): Banners = synchronized(banners) { banners.getOrPut(state) { Banners() } }

    fun operationsOf(state: ServerState): Operations = synchronized(operations) { operations.getOrPut(state) { Operations() } }

    val routes: List<Route> = listOf(
        Route("user/showInviteRebate") { c ->
            val me = c.account().uid
            val ops = operationsOf(c.state)
            synchronized(ops) { jsonOf("isShow" to ops.inviteRebateOpen, "isBigRich" to (me in ops.bigRichInvites)) }
        },
        Route("user/reportUserType/{userType}") { c ->
            val me = c.account().uid
            val type = c.p.str("userType")?.toIntOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "bad user type")
            val ops = operationsOf(c.state)
            synchronized(ops) { ops.userTypes[me] = type }
            null
        },
        Route("config/getBannerConfig") { c ->
            val groups = bannersOf(c.state)
            val configs = c.p.ints("types").distinct()
                .associateWith { key -> groups.of(key) }
                .filterValues { it.isNotEmpty() }
                .mapKeys { it.key.toString() }
                .mapValues { (_, list) -> list.map { mapOf("imgUrl" to it.imgUrl, "jumpUrl" to it.jumpUrl) } }
            jsonOf("configs" to configs)
        },
        Route("user/getDailySignInRewards") { c ->
            val me = c.account().uid
            val ops = operationsOf(c.state)
            synchronized(ops) {
                val signedIn = me in ops.signedInToday
                jsonOf(
                    "isSignIn" to signedIn,
                    "isShow" to ops.signInOpen,
                    "rewardsInfoList" to ops.signInWeek.mapIndexed { day, r ->
                        // status: 1 for the days the user already took, 0 for the rest
                        val taken = day < (ops.signedDays[me] ?: 0)
                        mapOf(
                            "rewardId" to r.rewardId, "dayType" to r.dayType, "rewardType" to r.rewardType,
                            "rewardValue" to r.rewardValue, "url" to r.url, "status" to if (taken) 1 else 0,
                        )
                    },
                )
            }
        },
        Route("user/signIn") { c ->
            val me = c.account().uid
            val ops = operationsOf(c.state)
            val reward = synchronized(ops) {
                if (!ops.signInOpen) throw ApiError(Codes.INVALID_PARAM, "sign-in is closed")
                // A second sign-in the same day is answered false.
                if (me in ops.signedInToday) return@Route com.google.gson.JsonPrimitive(false)
                val day = ops.signedDays[me] ?: 0
                val reward = ops.signInWeek.getOrNull(day) ?: throw ApiError(Codes.INVALID_PARAM, "the week's rewards are all taken")
                ops.signedInToday += me
                ops.signedDays[me] = day + 1
                reward
            }
            // rewardType 1: coins (the app's RewardType.GOLD_ICON)
            if (reward.rewardType == 1) {
                synchronized(c.state) {
                    val w = c.state.wallets
                    w.setBalance(me, Wallets.COIN, w.balance(me, Wallets.COIN) + reward.rewardValue)
                }
            }
            com.google.gson.JsonPrimitive(true)
        },
        Route("activity/getNewUserOnMicRewardInfo") { c ->
            val me = c.account().uid
            val ops = operationsOf(c.state)
            val gift = synchronized(ops) { ops.newUserGifts[me] } ?: return@Route null
            jsonOf(
                "roomId" to gift.roomId,
                "giftCoins" to gift.coins,
                "rewards" to listOf(mapOf("rewardResourceName" to gift.rewardName, "rewardResourceUrl" to gift.rewardUrl, "rewardNum" to 1)),
            )
        },
        Route("activity/bigRichInviteInfo") { c ->
            val me = c.account().uid
            val ops = operationsOf(c.state)
            val invite = synchronized(ops) { ops.bigRichInvites[me] } ?: throw ApiError(Codes.INVALID_PARAM, "not a big supporter")
            synchronized(ops) {
                jsonOf(
                    "rewards" to invite.rewards.map {
                        mapOf(
                            "id" to it.id, "jumpId" to 0, "rewardResourceId" to it.id, "rewardResourceType" to it.resourceType,
                            "rewardResourceName" to it.name, "rewardResourceUrl" to it.url, "rewardNum" to it.num,
                            "rewardDuration" to it.durationSeconds,
                        )
                    },
                    "packageNum" to invite.packageNum,
                    "remainingPackageNum" to invite.remainingPackageNum,
                )
            }
        },
        Route("activity/bigRichInviteRecordList") { c ->
            val me = c.account().uid
            val ops = operationsOf(c.state)
            val invited = synchronized(ops) { ops.bigRichInvites[me]?.invited?.toList().orEmpty() }
            invited.mapNotNull { (uid, at) ->
                val info = c.state.userInfo(uid) ?: return@mapNotNull null
                mapOf("uid" to uid, "nickName" to info.get("name")?.takeIf { !it.isJsonNull }?.asString.orEmpty(),
                    "avatar" to info.get("url")?.takeIf { !it.isJsonNull }?.asString.orEmpty(), "createTime" to at)
            }.toJsonValue()
        },
    )
}
