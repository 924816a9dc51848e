// Stand-in for the app's own server: the HTTP JSON API under /api/ (the paths of the app's
// @GetRequest/@PostRequest interfaces that the start, login, registration and home call). Each
// handler reads what the call sent, changes or reads ServerState and answers in the envelope.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Base64

/** One HTTP call as a handler sees it. */
class ApiCall(val state: ServerState, val path: String, val token: String?, val p: Params) {
    val session: Session? by lazy { state.session(token) }

    /** The caller's account; a call that needs one fails with TOKEN_EXPIRE without a live token. */
    fun account(): Account {
        val s = session ?: throw ApiError(Codes.TOKEN_EXPIRE, "token expired")
        val a = synchronized(state) { state.accounts[s.uid] } ?: throw ApiError(Codes.TOKEN_EXPIRE, "token expired")
        a.ban?.let { throw ApiError(Codes.USER_BANNED, it.content ?: "", jsonOf("reason" to it.reason, "expire" to it.expireSeconds)) }
        return a
    }
}

class Route(pattern: String, val handler: (ApiCall) -> JsonElement?) {
    private val parts = pattern.split('/')

    /** The {name} values when the path fits this route, else null. */
    fun match(path: String): Map<String, String>? {
        val segs = path.split('/')
        if (segs.size != parts.size) return null
        val out = LinkedHashMap<String, String>()
        for (i in parts.indices) {
            val part = parts[i]
            if (part.startsWith("{") && part.endsWith("}")) out[part.substring(1, part.length - 1)] = segs[i]
            else if (part != segs[i]) return null
        }
        return out
    }
}

object HttpApi {
    private const val THIRD_GOOGLE = "google"
    private const val THIRD_FB = "fb"

    // GetVerifyCodeReason / EmailReason values the app sends.
    private const val PHONE_REASON_RESET_PASSWORD = 1
    private const val MAIL_REASON_RESET_PWD = 1

    val routes: List<Route> = listOf(
        // ---- account: codes, login, registration, session ----
        Route("account/phoneVerifyCode") { c ->
            val phone = c.p.need("phoneNumber")
            val reason = c.p.int("reasonCode") ?: 0
            if (reason == PHONE_REASON_RESET_PASSWORD && c.state.accountByPhone(phone) == null) {
                throw ApiError(Codes.NOT_REGISTER, "phone not registered")
            }
            c.state.sendCode("sms", phone, reason)
            null
        },
        Route("account/checkPhoneRegisted") { c ->
            if (c.state.accountByPhone(c.p.need("phoneNumber")) == null) throw ApiError(Codes.NOT_REGISTER, "phone not registered")
            true.toJsonValue()
        },
        Route("account/phonelogin") { c ->
            val phone = c.p.need("phoneNumber")
            val code = c.p.str("loginVerifyCode").orEmpty()
            val device = deviceOf(c.p)
            if (code.isNotEmpty()) {
                // A code both signs in and signs up: an unknown number gets a new account.
                c.state.useCode("sms", phone, code)
                val existing = c.state.accountByPhone(phone)
                val account = existing ?: c.state.createAccount().also { a ->
                    synchronized(c.state) { a.phone = phone }
                    setUp(c.state, a, c.p)
                }
                c.state.login(account, device, existing == null)
            } else {
                val account = c.state.accountByPhone(phone) ?: throw ApiError(Codes.NOT_REGISTER, "phone not registered")
                checkPassword(c.state, account, account.phonePassword, c.p.str("loginPassword").orEmpty())
                c.state.login(account, device, false)
            }
        },
        Route("account/resetPhoneLoginPassword") { c ->
            val a = c.account()
            val phone = c.p.need("phoneNumber")
            if (a.phone != phone) throw ApiError(Codes.NO_PERMISSION, "not this account's phone")
            val password = c.p.need("password")
            synchronized(c.state) { a.phonePassword = password; a.wrongPasswords = 0 }
            null
        },
        // Third-party sign-in (accessToken + thirdType) and mail-code sign-in share this path.
        Route("account/login") { c ->
            val device = deviceOf(c.p)
            val accessToken = c.p.str("accessToken").orEmpty()
            if (accessToken.isNotEmpty()) {
                val type = c.p.need("thirdType")
                if (type != THIRD_GOOGLE && type != THIRD_FB) throw ApiError(Codes.INVALID_PARAM, "thirdType $type")
                val claims = jwtClaims(accessToken)
                val subject = claims?.get("sub")?.takeIf { it.isJsonPrimitive }?.asString ?: accessToken
                val id = "$type:$subject"
                val existing = c.state.accountByThirdId(id)
                val account = existing ?: c.state.createAccount().also { a ->
                    synchronized(c.state) { a.thirdIds += id }
                    setUp(c.state, a, c.p)
                }
                claims?.get("email")?.takeIf { it.isJsonPrimitive }?.asString?.let { mail -> synchronized(c.state) { account.googleMails += mail } }
                c.state.login(account, device, existing == null)
            } else {
                val mail = c.p.need("mailAccount")
                val code = c.p.need("mailVerifyCode")
                val existing = c.state.accountByMail(mail)
                if (existing != null && existing.mailPassword != null && existing.mailPassword == code) {
                    c.state.login(existing, device, false)
                } else {
                    c.state.useCode("mail", mail, code)
                    val account = existing ?: c.state.createAccount().also { a ->
                        synchronized(c.state) { a.mail = mail }
                        setUp(c.state, a, c.p)
                    }
                    c.state.login(account, device, existing == null)
                }
            }
        },
        Route("account/mailLogin") { c ->
            val account = c.state.accountByMail(c.p.need("mailAccount")) ?: throw ApiError(Codes.NOT_REGISTER, "mail not registered")
            checkPassword(c.state, account, account.mailPassword, c.p.str("mailPassword").orEmpty())
            c.state.login(account, deviceOf(c.p), false)
        },
        Route("account/mailVerifyCode") { c ->
            val mail = c.p.need("mailAccount")
            val reason = c.p.int("reasonCode") ?: 0
            if (reason == MAIL_REASON_RESET_PWD && c.state.accountByMail(mail) == null) {
                throw ApiError(Codes.NOT_REGISTER, "mail not registered")
            }
            c.state.sendCode("mail", mail, reason)
            null
        },
        Route("account/validate/verifyCode") { c ->
            val mail = c.p.need("mailAccount")
            val code = c.p.need("verifyCode")
            c.state.useCode("mail", mail, code)
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "mailAccount" to mail, "verifyCode" to code,
                "tempToken" to c.state.issueMailTempToken(mail))
        },
        Route("account/updateMailUserInfo") { c ->
            val a = c.account()
            val mail = c.p.need("mailAccount")
            val uid = c.p.long("uid")
            if (uid != null && uid != a.uid) throw ApiError(Codes.NO_PERMISSION, "not this account")
            c.state.useMailTempToken(c.p.need("tempToken"), mail)
            val other = c.state.accountByMail(mail)
            if (other != null && other.uid != a.uid) throw ApiError(Codes.NO_PERMISSION, "mail bound to another account")
            synchronized(c.state) { a.mail = mail; a.mailPassword = c.p.need("mailPassword") }
            true.toJsonValue()
        },
        Route("account/unbindMail") { c ->
            val a = c.account()
            val uid = c.p.long("uid")
            if (uid != null && uid != a.uid) throw ApiError(Codes.NO_PERMISSION, "not this account")
            val had = synchronized(c.state) { (a.mail != null).also { a.mail = null; a.mailPassword = null } }
            had.toJsonValue()
        },
        Route("account/getUserMailStatus") { c ->
            val a = c.account()
            val uid = c.p.long("uid")
            if (uid != null && uid != a.uid) throw ApiError(Codes.NO_PERMISSION, "not this account")
            jsonOf("status" to (a.mail != null), "mailAccount" to a.mail)
        },
        Route("account/mail/resetPassword") { c ->
            val mail = c.p.need("mailAccount")
            c.state.useMailTempToken(c.p.need("tempToken"), mail)
            val a = c.state.accountByMail(mail) ?: throw ApiError(Codes.NOT_REGISTER, "mail not registered")
            synchronized(c.state) { a.mailPassword = c.p.need("mailPassword"); a.wrongPasswords = 0 }
            true.toJsonValue()
        },
        Route("account/googleMailByDevice") { c ->
            val device = deviceOf(c.p)
            val mails = synchronized(c.state) {
                c.state.accounts.values.filter { device.isNotEmpty() && it.deviceId == device }
                    .flatMap { it.googleMails + listOfNotNull(it.mail) }.distinct()
            }
            mails.toJsonValue()
        },
        Route("account/refreshToken") { c ->
            c.state.refresh(c.p.str("expiredToken").orEmpty(), c.p.need("refreshToken")).toJsonValue()
        },
        // A device gets its server id before any login (the login calls send it), so no session
        // is needed; the same device asking again gets the same id.
        Route("account/updateDeviceId") { c ->
            val id = c.state.deviceIdFor(c.p.need("deviceId"))
            c.session?.let { s -> synchronized(c.state) { c.state.accounts[s.uid]?.deviceId = id } }
            id.toJsonValue()
        },
        Route("user/delUser") { c ->
            c.state.deleteAccount(c.account().uid)
            null
        },

        // ---- profile (registration fills it in through updateUserInfo) ----
        Route("user/updateUserInfo") { c ->
            val a = c.account()
            val uid = c.p.long("uid")
            if (uid != null && uid != 0L && uid != a.uid) throw ApiError(Codes.NO_PERMISSION, "not this account")
            synchronized(c.state) {
                for (key in EDITABLE_PROFILE) {
                    val v = c.p.body.get(key) ?: continue
                    a.profile.add(key, v)
                }
                a.profile.deepCopy()
            }
        },
        Route("user/getUserInfoByUid/{uid}") { c ->
            c.account()
            c.state.userInfo(c.p.long("uid") ?: 0L) ?: throw ApiError(Codes.NO_EXIST, "no such user")
        },
        Route("user/getUserInfoByGoodOrShortId/{id}") { c ->
            c.account()
            val a = c.p.long("id")?.let { c.state.accountByShortId(it) } ?: throw ApiError(Codes.NO_EXIST, "no such user")
            c.state.userInfo(a.uid)
        },
        Route("user/getUserInfoListByUid") { c ->
            c.account()
            c.state.userInfoList(c.p.longs("ids"))
        },
        Route("user/getUserInfoListByShortId") { c ->
            c.account()
            c.state.userInfoList(c.p.longs("ids").mapNotNull { c.state.accountByShortId(it)?.uid })
        },
        Route("user/getOnlineStatus") { c ->
            val n = c.state.notifier
            c.p.longs("uids").filter { n?.isOnline(it) == true }.toJsonValue()
        },
        Route("user/userChangeRegion/{region}") { c ->
            c.state.changeRegion(c.account().uid, c.p.need("region"))
            null
        },
        Route("user/checkUserChangeRegion") { c -> c.account().region.toJsonValue() },
        Route("user/getLikePhotoInfo") { c ->
            val a = c.account()
            c.state.likePhotoInfo(a.uid, c.p.long("buid") ?: a.uid)
        },
        Route("user/likeUserPhoto") { c ->
            val a = c.account()
            c.state.likePhoto(a.uid, c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "uid"), c.p.int("status") == 1)
            null
        },

        // ---- what the start fetches and reports ----
        Route("config/getGlobalConfig") { c ->
            val wanted = c.p.ints("configs")
            val configs = synchronized(c.state) {
                c.state.globalConfigs.filterKeys { wanted.isEmpty() || it in wanted }
            }
            jsonOf("configs" to configs, "seqid" to (c.p.long("seqid") ?: 0L))
        },
        Route("country/get") { c ->
            val map = JsonObject()
            synchronized(c.state) {
                for (uid in c.p.longs("uids").distinct()) {
                    val a = c.state.accounts[uid] ?: continue
                    map.add(uid.toString(), jsonOf("country" to a.country, "region" to a.region,
                        "countryFlag" to (a.profile.get("flag")?.takeIf { !it.isJsonNull }?.asString ?: ""), "lang" to a.lang))
                }
            }
            jsonOf("seqId" to (c.p.long("seqid") ?: 0L), "userCountry" to map)
        },
        Route("country/report_location") { c ->
            val a = c.account()
            synchronized(c.state) { a.locationInfo = c.p.str("locationInfo") }
            null
        },
        Route("payermax/getNeedReportOrders") { c ->
            val a = c.account()
            synchronized(c.state) { JsonArray().also { arr -> a.ordersToReport.forEach { arr.add(it.deepCopy()) } } }
        },
        Route("payermax/updateOrderReportStatus") { c ->
            val a = c.account()
            val orderId = c.p.need("orderId")
            val removed = synchronized(c.state) {
                a.ordersToReport.removeIf { it.get("orderId")?.asString == orderId }
            }
            if (!removed) throw ApiError(Codes.NO_EXIST, "no order $orderId to report")
            null
        },
        Route("user/reportAppid") { c -> record(c) },
        Route("stat/report_client_error") { c -> record(c) },
        Route("config/reportUserLog") { c -> record(c) },
        Route("alive_ping") { c ->
            c.account()
            c.session?.lastActive = System.currentTimeMillis()
            null
        },
    ) + PartyApi.routes + RoomListApi.routes + RoomAttrApi.routes + MessageListApi.routes + ChatApi.routes + CommonMessageApi.routes + ProfileApi.routes + CoupleApi.routes + FollowApi.routes + StatApi.routes + FamilyApi.routes + VisitorsApi.routes + MedalApi.routes + WalletApi.routes + SettingApi.routes + BackpackApi.routes + StoreApi.routes + LevelApi.routes + RankApi.routes + OperationApi.routes + GiftApi.routes + SearchApi.routes + EmotionApi.routes + RoomThemeApi.routes + PkApi.routes + RoomRankApi.routes + RoomTaskApi.routes + SuperPkApi.routes + TeamPkApi.routes + RoomMicStatusApi.routes + RoomBoxApi.routes + AnchorApi.routes + SkinApi.routes + ReportApi.routes + VoiceMatchApi.routes + RedPacketApi.routes + RouletteApi.routes + SuperAdminApi.routes + GiftWishApi.routes + RocketApi.routes + UserConfigApi.routes + RoomManageApi.routes + RoomChatApi.routes + VipMicApi.routes + InviteBellApi.routes + CoupleWeekApi.routes + FamilyWeekApi.routes + PhotoLikeApi.routes + UserLabelApi.routes + RegionApi.routes + UserProtectApi.routes + CustomGiftApi.routes + FreeGiftApi.routes + GiftGoodsApi.routes + GoodIdApi.routes + TreasureGiftApi.routes + GameShowApi.routes + ChatMatchApi.routes

    /** UserInfo fields a user sets on their own profile; the rest (uid, sid, level, region ...) the server owns. */
    private val EDITABLE_PROFILE = listOf(
        "name", "url", "birthday", "gender", "profile", "photoWall", "personalCover", "personalCoverList",
        "constellation", "extraInfo",
    )

    private fun record(c: ApiCall): JsonElement? {
        c.state.record(c.path, c.session?.uid ?: 0L, c.p.body)
        return null
    }

    private fun deviceOf(p: Params): String = p.str("newDeviceId")?.takeIf { it.isNotEmpty() } ?: p.str("deviceId").orEmpty()

    /** A new account takes its country and language from the sign-up call. */
    private fun setUp(state: ServerState, a: Account, p: Params) {
        synchronized(state) {
            val country = p.str("country").orEmpty()
            a.profile.addProperty("country", country)
            a.profile.addProperty("region", country)
            a.lang = p.str("lang").orEmpty()
        }
    }

    private fun checkPassword(state: ServerState, a: Account, expected: String?, given: String) {
        synchronized(state) {
            if (a.wrongPasswords >= state.maxWrongPasswords) throw ApiError(Codes.PASSWORD_ERROR_TOO_FREQUENTLY, "too many wrong passwords")
            if (expected == null || expected != given) {
                a.wrongPasswords++
                throw ApiError(Codes.PASSWORD_ERROR, "wrong password")
            }
        }
    }

    /** The claims of a JWT (a Google ID token), or null for an opaque token (Facebook's). */
    private fun jwtClaims(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        return try {
            val json = String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)
            parseJson(json)?.takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Answers one call under /api/: the envelope, or null when no route fits. */
    fun handle(state: ServerState, path: String, token: String?, params: (Map<String, String>) -> Params): JsonObject? {
        for (route in routes) {
            val pathParams = route.match(path) ?: continue
            return try {
                ok(route.handler(ApiCall(state, path, token, params(pathParams))))
            } catch (e: ApiError) {
                e.toEnvelope()
            }
        }
        return null
    }
}
