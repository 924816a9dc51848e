// Stand-in for the app's own server: the state it keeps in memory (accounts, sessions, codes sent,
// profiles, configs, what was reported). Every reply is worked out from this and the request.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong

class Account(val uid: Long, val shortId: Long, registerTs: Long) {
    var phone: String? = null
    var phonePassword: String? = null
    var wrongPasswords = 0
    var mail: String? = null
    var mailPassword: String? = null
    /** Third-party identities, "google:<subject>" / "fb:<subject>". */
    val thirdIds = LinkedHashSet<String>()
    /** Mail addresses the Google identity carried. */
    val googleMails = LinkedHashSet<String>()
    var deviceId = ""
    var lang = ""
    var locationInfo: String? = null
    var ban: Ban? = null
    /** Orders paid but not yet reported by the app (payermax/getNeedReportOrders). */
    val ordersToReport = ArrayList<JsonObject>()
    /** Who liked this user's profile photo (user/likeUserPhoto), in order. */
    val photoLikers = LinkedHashSet<Long>()
    /** Likes the user has not looked at yet. */
    var unreadPhotoLikes = 0L
    /** When each liker last liked the photo (ms), for the likes list (PhotoLikeApi). */
    val photoLikeTimes = HashMap<Long, Long>()

    /** The profile, in the app's UserInfo field names. A new account has no gender yet (-1). */
    val profile: JsonObject = jsonOf(
        "uid" to uid, "sid" to shortId, "name" to "", "url" to "", "birthday" to 0L, "gender" to -1,
        "profile" to "", "country" to "", "flag" to "", "photoWall" to "", "isNew" to false,
        "role" to 0, "level" to 0, "vipLevel" to 0, "svipLevel" to 0, "isBanned" to false,
        "region" to "", "registerTs" to registerTs,
    )

    val country: String get() = profile.get("country")?.takeIf { !it.isJsonNull }?.asString ?: ""
    val region: String get() = profile.get("region")?.takeIf { !it.isJsonNull }?.asString ?: ""
}

class Ban(val reason: String, val expireSeconds: Long, val content: String?)

class Session(val token: String, val refreshToken: String, val uid: Long, val deviceId: String) {
    @Volatile var revoked = false
    /** The token's lifetime is over: calls with it answer TOKEN_EXPIRE, the refresh token still works. */
    @Volatile var expired = false
    @Volatile var lastActive = System.currentTimeMillis()
}

class SentCode(val channel: String, val target: String, val code: String, val reason: Int, val sentAt: Long)

/** What a reporting call sent (stat, logs, attribution). */
class Report(val path: String, val uid: Long, val body: JsonObject)

/** Socket side of the state: who is connected, and pushing notifies to them. */
interface Notifier {
    /** Sends a notify to the user's sockets (only those of the given sessions' tokens, when given). */
    fun notify(uid: Long, uri: String, data: JsonObject, tokens: Set<String>? = null)
    fun isOnline(uid: Long): Boolean
}

class ServerState {
    private val random = SecureRandom()
    private val uids = AtomicLong(100000)
    private val shortIds = AtomicLong(1000000)
    private val notifySeq = AtomicLong(0)

    val accounts = LinkedHashMap<Long, Account>()
    val sessions = LinkedHashMap<String, Session>()
    private val refreshTokens = LinkedHashMap<String, Session>()
    /** Codes sent by SMS or mail, newest last: what the user would read on the phone or in the inbox. */
    val outbox = ArrayList<SentCode>()
    /** tempToken -> mail address it proves, issued on a verified mail code. */
    private val mailTempTokens = LinkedHashMap<String, String>()
    /** Global configs by GlobalConfigType value; config/getGlobalConfig answers from here. */
    val globalConfigs = LinkedHashMap<Int, List<String>>()
    val reports = ArrayList<Report>()
    /** Paths and socket uris that were called but the stand-in does not serve yet. */
    val unserved = ArrayList<String>()
    /** The party activities of the party square (PartyApi). */
    val parties = PartyActivities()
    /** The voice rooms the room lists show (RoomListApi). */
    val rooms = VoiceRooms()
    /** Each voice room's mic seats: who sits where, locked and muted seats (RoomApi's MIC_REQUEST). */
    val micSeats = MicSeats()
    /** The conversations the messages tab lists (MessageListApi). */
    val conversations = Conversations()
    /** The common messages (gift notices ...) users receive (CommonMessageApi). */
    val commonMessages = CommonMessages(this)
    /** Users who hold the lady privilege (ProfileApi: the me tab's lady entry). */
    val ladyPrivileges = LinkedHashSet<Long>()
    /** The couple and friend relations between users (CoupleApi). */
    val intimacies = Intimacies()
    /** Balances, exchange tiers, recharge products and orders (WalletApi). */
    val wallets = Wallets()

    /**
     * The anti-ban host list (the app's NetAntiBanConfig, what its host list fetch reads): no host
     * groups, replacements or DNS overrides, and the DoH resolvers' bootstrap address is this
     * machine, so the app's DNS over HTTPS never leaves it.
     */
    val hostList: JsonObject = run {
        val loopback = java.net.InetAddress.getLoopbackAddress()
        jsonOf(
            "replace" to emptyMap<String, String>(), "hosts" to emptyList<Any>(), "dns" to emptyMap<String, String>(),
            "doh_bootstrap_ips" to mapOf(loopback.hostName to listOf(loopback.hostAddress)),
            "country" to emptyMap<String, Any>(), "user" to emptyList<Any>(),
        )
    }

    /** The id the server gave each device, by the device's own id (account/updateDeviceId). */
    private val deviceIds = LinkedHashMap<String, String>()

    @Synchronized
    fun deviceIdFor(localId: String): String = deviceIds.getOrPut(localId) { randomToken(12) }

    /** How often the host list was fetched. */
    @Volatile var hostListFetches = 0

    @Volatile var notifier: Notifier? = null

    /** The users with a socket open now (none without a notifier). */
    fun onlineUids(): List<Long> {
        val n = notifier ?: return emptyList()
        return synchronized(this) { accounts.keys.toList() }.filter { n.isOnline(it) }
    }

    /** Minimum gap between two codes to the same number or address, as the app's resend countdown. */
    var codeResendMillis = 60_000L
    var maxWrongPasswords = 5

    fun newSeqId() = notifySeq.incrementAndGet()

    private fun randomToken(bytes: Int = 24): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    }

    @Synchronized
    fun createAccount(): Account {
        val a = Account(uids.incrementAndGet(), shortIds.incrementAndGet(), System.currentTimeMillis())
        accounts[a.uid] = a
        return a
    }

    @Synchronized
    fun session(token: String?): Session? =
        token?.let { sessions[it] }?.takeIf { !it.revoked && !it.expired && accounts.containsKey(it.uid) }

    @Synchronized
    fun accountByPhone(phone: String) = accounts.values.firstOrNull { it.phone == phone }

    @Synchronized
    fun accountByMail(mail: String) = accounts.values.firstOrNull { it.mail.equals(mail, ignoreCase = true) }

    @Synchronized
    fun accountByThirdId(id: String) = accounts.values.firstOrNull { id in it.thirdIds }

    @Synchronized
    fun accountByShortId(sid: Long) = accounts.values.firstOrNull { it.shortId == sid }

    /**
     * Opens a session. A login from another device ends that account's other sessions and tells
     * their sockets (USER_LOGIN_KICK_NOTIFY, kick reason 1: multipoint login).
     */
    fun login(account: Account, deviceId: String, isNew: Boolean): JsonObject {
        account.ban?.let { ban ->
            throw ApiError(Codes.USER_BANNED, ban.content ?: "",
                jsonOf("reason" to ban.reason, "expire" to ban.expireSeconds))
        }
        val kicked = ArrayList<Session>()
        val ended = ArrayList<Session>()
        val session: Session
        synchronized(this) {
            for (s in sessions.values) {
                if (s.uid == account.uid && !s.revoked) {
                    ended += s
                    if (s.deviceId != deviceId) kicked += s
                }
            }
            session = Session(randomToken(), randomToken(), account.uid, deviceId)
            sessions[session.token] = session
            refreshTokens[session.refreshToken] = session
            account.deviceId = deviceId
            account.wrongPasswords = 0
        }
        if (kicked.isNotEmpty()) {
            notifier?.notify(account.uid, "USER_LOGIN_KICK_NOTIFY",
                jsonOf("roomId" to roomOf(account.uid), "kickUid" to account.uid, "kickReason" to 1L),
                kicked.map { it.token }.toSet())
        }
        // Ended after the notify is sent, so the kicked device hears why before its calls fail.
        synchronized(this) { ended.forEach { it.revoked = true } }
        val userInfo = account.profile.deepCopy().apply { addProperty("isNew", isNew) }
        // LoginResult: seqid, token, refreshToken, userInfo, reason, expire.
        return jsonOf("seqid" to newSeqId(), "token" to session.token, "refreshToken" to session.refreshToken,
            "userInfo" to userInfo, "reason" to "", "expire" to 0L)
    }

    /** account/refreshToken: a live refresh token gives the session a new token. */
    @Synchronized
    fun refresh(expiredToken: String, refreshToken: String): String {
        val old = refreshTokens[refreshToken]
        if (old == null || old.revoked || old.token != expiredToken || !accounts.containsKey(old.uid)) {
            throw ApiError(Codes.TOKEN_EXPIRE, "refresh token not valid")
        }
        // The app gets only the new token back, so the refresh token stays the session's.
        old.revoked = true
        val s = Session(randomToken(), refreshToken, old.uid, old.deviceId)
        sessions[s.token] = s
        refreshTokens[s.refreshToken] = s
        return s.token
    }

    /** The session's token runs out (its refresh token stays good): the app's next call meets TOKEN_EXPIRE. */
    @Synchronized
    fun expire(token: String) {
        sessions[token]?.expired = true
    }

    /**
     * The server no longer holds the session at all (token and refresh token), as after its
     * session store was reset: calls and refreshes with it answer TOKEN_EXPIRE.
     */
    @Synchronized
    fun forget(token: String) {
        sessions.remove(token)?.let { refreshTokens.remove(it.refreshToken) }
    }

    fun sendCode(channel: String, target: String, reason: Int): SentCode {
        synchronized(this) {
            val now = System.currentTimeMillis()
            val last = outbox.lastOrNull { it.channel == channel && it.target == target }
            if (last != null && now - last.sentAt < codeResendMillis) {
                throw ApiError(Codes.VERIFY_CODE_LIMIT, "code sent ${now - last.sentAt} ms ago")
            }
            val code = String.format("%06d", random.nextInt(1_000_000))
            return SentCode(channel, target, code, reason, now).also { outbox += it }
        }
    }

    /** The newest code sent to a number or address (what a test reads off the "phone"). */
    @Synchronized
    fun lastCode(target: String): String? = outbox.lastOrNull { it.target.equals(target, ignoreCase = true) }?.code

    /** A code checks against the newest one sent there and is used up by a match. */
    @Synchronized
    fun useCode(channel: String, target: String, code: String): SentCode {
        val last = outbox.lastOrNull { it.channel == channel && it.target.equals(target, ignoreCase = true) }
        if (last == null || last.code != code.trim()) throw ApiError(Codes.INVALID_VERIFY_CODE, "invalid verify code")
        outbox.remove(last)
        // Keep the send time so the resend gap still holds.
        outbox += SentCode(channel, target, "", last.reason, last.sentAt)
        return last
    }

    @Synchronized
    fun issueMailTempToken(mail: String): String = randomToken().also { mailTempTokens[it] = mail.lowercase() }

    @Synchronized
    fun useMailTempToken(token: String, mail: String) {
        if (mailTempTokens[token] != mail.lowercase()) throw ApiError(Codes.TOKEN_EXPIRE, "temp token not valid")
        mailTempTokens.remove(token)
    }

    /**
     * Blocks an account: its sessions end, its sockets get BG_BLOCK_ACCOUNT_NOTIFY, and later
     * logins answer USER_BANNED with the reason and expiry.
     */
    fun ban(uid: Long, reason: String, expireSeconds: Long, content: String?) {
        synchronized(this) {
            val a = accounts[uid] ?: throw ApiError(Codes.NO_EXIST, "no user $uid")
            a.ban = Ban(reason, expireSeconds, content)
            a.profile.addProperty("isBanned", true)
        }
        notifier?.notify(uid, "BG_BLOCK_ACCOUNT_NOTIFY", jsonOf("seqid" to newSeqId(), "uid" to uid, "content" to content))
        synchronized(this) { sessions.values.filter { it.uid == uid }.forEach { it.revoked = true } }
    }

    /** user/userChangeRegion: the region moves (within RegionApi's rules) and the user's sockets hear of it. */
    fun changeRegion(uid: Long, region: String) {
        RegionApi.countChange(this, uid)
        val country: String
        synchronized(this) {
            val a = accounts[uid] ?: throw ApiError(Codes.NO_EXIST, "no user $uid")
            a.profile.addProperty("region", region)
            country = a.country
        }
        notifier?.notify(uid, "URI_USER_REGION_CHANGE_NOTIFY", jsonOf("uid" to uid, "region" to region, "country" to country))
    }

    @Synchronized
    fun deleteAccount(uid: Long) {
        accounts.remove(uid)
        sessions.values.filter { it.uid == uid }.forEach { it.revoked = true }
    }

    /** The profile as others see it (UserInfo). */
    @Synchronized
    fun userInfo(uid: Long): JsonObject? = accounts[uid]?.profile?.deepCopy()

    @Synchronized
    fun userInfoList(uids: List<Long>): JsonArray = JsonArray().also { arr ->
        uids.distinct().forEach { uid -> accounts[uid]?.let { arr.add(jsonOf("uid" to uid, "userInfo" to it.profile.deepCopy())) } }
    }

    /**
     * user/likeUserPhoto: status 1 likes the user's photo, 0 takes the like back; a new like counts
     * as unread for the owner. Liking yourself is refused.
     */
    @Synchronized
    fun likePhoto(fromUid: Long, toUid: Long, like: Boolean) {
        val owner = accounts[toUid] ?: throw ApiError(Codes.NO_EXIST, "no user $toUid")
        if (fromUid == toUid) throw ApiError(Codes.NO_PERMISSION, "cannot like yourself")
        if (like) {
            if (owner.photoLikers.add(fromUid)) {
                owner.unreadPhotoLikes++
                owner.photoLikeTimes[fromUid] = System.currentTimeMillis()
            }
        } else if (owner.photoLikers.remove(fromUid) && owner.unreadPhotoLikes > 0) {
            owner.unreadPhotoLikes--
        }
    }

    /** user/getLikePhotoInfo: the likes on a user's photo as the caller sees them (LikePhotoInfo). */
    @Synchronized
    fun likePhotoInfo(callerUid: Long, uid: Long): JsonObject {
        val owner = accounts[uid] ?: throw ApiError(Codes.NO_EXIST, "no user $uid")
        val unread = if (callerUid == uid) owner.unreadPhotoLikes else 0L
        return jsonOf("likeNum" to owner.photoLikers.size.toLong(), "unreadNum" to unread, "liked" to (callerUid in owner.photoLikers))
    }

    /** The room a user sits in (0 when none). */
    fun roomOf(uid: Long): Long = synchronized(rooms) { rooms.rooms.values.firstOrNull { uid in it.members }?.roomId ?: 0L }

    @Synchronized
    fun record(path: String, uid: Long, body: JsonObject) {
        reports += Report(path, uid, body.deepCopy())
    }

    @Synchronized
    fun unserved(what: String) {
        unserved += what
    }
}
