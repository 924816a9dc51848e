/*
 * Keeps the signed-in account's state (login flag, uid, short id, token) in memory and writes each
 * change through to AppPref, so the state restored in init survives restarts. Each login path
 * sends a request through the lazily created AccountService, and only a Success carrying non-null
 * data reaches saveLoginResult and then the listener callback. Logout is shared by explicit
 * logout, kick-out, ban, token-expiry and account deletion: it clears the state, signs out of
 * Facebook or Google based on the stored login type, resets the feature modules and may route to
 * "/login". Two server notifications registered in init drive kick-out and region updates, and
 * onTokenExpire refreshes the token at most once at a time.
 */
package com.lanlatix.weparty.account.login.manager

import android.app.Activity
import android.content.Intent
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.App
import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.auth.FacebookAuthSession
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.stat.AccountLogoutStatEvent
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.debug.DebugActivity
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.data.UserKickReason
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.skin.SkinModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.storage.AppPref
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import account.api.AccountService
import app.login.request.BindMailReq
import app.login.request.EmailGoogleAccountReq
import app.login.request.EmailCodeLoginReq
import app.login.request.EmailLoginReq
import app.login.request.EmailResetPwdReq
import app.login.request.GetEmailReq
import app.login.request.GetVerifyCodeReq
import app.login.request.LoginReq
import app.login.request.PhoneLoginReq
import app.login.request.RefreshTokenReq
import app.login.request.UserRegionChangeNotify
import app.login.request.SetPhonePasswordReq
import app.login.request.UserKickOutNotify
import app.login.request.VerifyMailCodeReq
import app.common.base.DownloadError
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.setting.data.EmailState

/**
 * Listeners registered through BaseFrame receive the login, logout, region and verify-code
 * callbacks through dispatch.
 */
class LoginManager : BaseFrame<AccountListener>(), LoginManager2 {

    /**
     * Lazy, so the service is created from App.instance.networkService on the first request rather
     * than when the manager is built.
     */
    private val loginService by lazy { App.instance.networkService.create(AccountService::class.java) }

    /**
     * Guards onTokenExpire so that one refresh runs at a time; a call made while it is true
     * returns without doing anything.
     */
    private val tokenRefreshing = AtomicBoolean(false)
    /**
     * Never null: setToken stores "" for a null value, and logout resets it to "".
     */
    private var token = ""
    /**
     * Zero means no user; logout and the first launch (before AppPref holds a uid) leave it at 0.
     */
    private var uid = 0L
    private var loggedIn = false
    private var shortId = 0L
    private var channel: String? = null
    private var pushToken: String? = null
    private var clientVersion: String? = null
    /**
     * Invite and share values kept from saveInviteParams: inviteUidCode and shareScene go into the
     * third-party login request, and inviteUidCode with inviteRoomIdCode are reported after any
     * successful login.
     */
    private var inviteUidCode: String? = null
    private var inviteRoomIdCode: String? = null
    private var shareScene: String? = null

    init {
        // Accepts only multipoint-login kicks; offer returns false for any other reason or for a
        // null payload, so only those kicks reach handleKickOut.
        val kickOutListener = object : Sendable<UserKickOutNotify> {
            override fun getTag(): String {
                return "USER_LOGIN_KICK_NOTIFY"
            }

            override fun onNotify(data: UserKickOutNotify) {
                handleKickOut(data)
            }

            override fun offer(parsedData: UserKickOutNotify?): Boolean {
                return parsedData?.kickReason == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value
            }
        }
        val userRegionChangeNotify = object : Sendable<UserRegionChangeNotify> {
            override fun getTag(): String {
                return "URI_USER_REGION_CHANGE_NOTIFY"
            }

            // Empty fields fall back to the cached profile. For example, a notify with region ""
            // and country "EG" over a cached region "SA" stores ("EG", "SA", cached flag); if both
            // regions are empty, nothing is stored or dispatched.
            override fun onNotify(data: UserRegionChangeNotify) {
                Logger.i("tag_account", "USER_REGION_CHANGE, onNotify:$data")
                val cacheUserInfo = ProfileModule.getSelfInfo()
                val region =
                    if (data.region.isNullOrEmpty()) cacheUserInfo?.region else data.region
                val country =
                    if (data.country.isNullOrEmpty()) cacheUserInfo?.country else data.country
                if (region.isNullOrEmpty()) {
                    return
                }
                // The flag always comes from the cached profile, and a missing country is stored
                // as "".
                ProfileModule.setCountryInfo(country ?: "", region, cacheUserInfo?.flag ?: "")
                launch { dispatch { it.onUserRegionChange(region, country) } }
            }

            override fun offer(parsedData: UserRegionChangeNotify?): Boolean {
                // Only notifies whose uid equals the current account uid are handled; a null
                // payload never matches a real uid.
                return parsedData?.uid == AccountModule.uid
            }
        }
        // Restores the persisted session before the listeners are registered. The setters write
        // the same values back to AppPref, which changes nothing.
        setLoggedIn(AppPref.isLogin)
        setUid(AppPref.uid)
        setToken(AppPref.token)
        setShortId(AppPref.sid)
        App.instance.networkService.addListener(kickOutListener)
        App.instance.networkService.addListener(userRegionChangeNotify)
        banManager.value.init()
    }

    /**
     * Re-entrancy flag for kickOut; it is true only while kickOut's own call to logout(false) is
     * running.
     */
    private var kickingOut = false

    private fun handleKickOut(data: UserKickOutNotify) {
        // The notify arrives on the network path, so the kick is moved to the UI dispatcher; the
        // notify's content is not passed on, and the reason is always the multipoint one.
        launch(Dispatcher.uiDispatcher) {
            kickOut(UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN, "")
        }
    }

    private fun notifyLogin() {
        // Called only after a login succeeds and its result has been saved, so listeners can read
        // the new uid and token.
        dispatch { it.onLoginFailed() }
    }

    private fun notifyLogout() {
        dispatch { it.dismissBell() }
    }

    private fun notifyVerifyCode(verifyCode: String) {
        // Pushes a verify code (from fillVerifyCode) to each listener through its onKickedOut
        // callback.
        dispatch { it.onKickedOut(verifyCode) }
    }

    /**
     * Each setter below updates the field and its AppPref key together, so the memory copy and the
     * persisted copy do not drift apart.
     */
    private fun setLoggedIn(value: Boolean) {
        this.loggedIn = value
        AppPref.isLogin = value
    }

    private fun setUid(value: Long) {
        this.uid = value
        AppPref.uid = value
    }

    override fun setToken(value: String?) {
        this.token = value ?: ""
        AppPref.token = value ?: ""
    }

    private fun setShortId(value: Long) {
        this.shortId = value
        AppPref.sid = value
    }

    /**
     * The device id service seeds its id from the Google advertising id (DeviceIdServiceConfig.fetchDeviceId)
     * and falls back to the local device id; the result is an empty string when neither is available.
     */
    private fun resolveDeviceId(): String = App.instance.deviceIdService.getDeviceId()

    /**
     * Turns the Play Services Task into a suspend call: success resumes with Success(true), and
     * failure resumes with Failed, using the exception message or "" when it has none.
     */
    override suspend fun startSmsRetriever(activity: Activity): Result2<Boolean> {
        val client = SmsRetriever.getClient(activity /* context */)
        val task = client.startSmsRetriever()

        // Either Task listener resumes the continuation once, and the caller stays suspended until
        // the Task finishes.
        return suspendCancellableCoroutine { continuation ->
            task
                .addOnSuccessListener { continuation.resume(Result2.Success(true)) }
                .addOnFailureListener { continuation.resume(Result2.Failed(DownloadError(it.localizedMessage ?: ""))) }
        }
    }

    /**
     * Logs out without auto-routing, then opens "/login" with the kick reason and content as
     * extras. It does nothing while a kick is in progress or when AppManager.enabled is true.
     */
    fun kickOut(reason: UserKickReason, content: String?) {
        if (kickingOut) return
        if (AppManager.enabled) {
            return
        }
        kickingOut = true
        logout(false)
        // Already on the login screen, so the reset flag is all that is needed, and no second
        // login screen is stacked.
        if (AppManager.topActivity is LoginActivity) {
            kickingOut = false
            return
        }
        kickingOut = false
        // The debug and phone-input screens keep the user where they are; the session is already
        // cleared by this point.
        if (AppManager.topActivity is DebugActivity || AppManager.topActivity is PhoneInputActivity) {
            return
        }
        Router.createRequest(
            AppManager.appContext,
            "/login"
        ).apply {
            // NEW_TASK|CLEAR_TASK removes the whole back stack, so Back cannot return to screens
            // of the signed-out session. The extras carry the kick reason for the login screen to
            // read.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("key_kick_out_reason", reason.value)
            intent.putExtra("key_kick_out_content", content)
        }.route()
    }

    override fun isLoggedIn(): Boolean = loggedIn

    override fun onTokenExpire() {
        launch {
            // compareAndSet lets only the first caller through; concurrent expiries during a
            // refresh return here. Every path below sets the flag back to false.
            if (!tokenRefreshing.compareAndSet(false, true)) {
                return@launch
            }

            // Without a refresh token no refresh can be tried, so the session ends at once with an
            // auto-routed logout on the UI thread.
            if (AppPref.refreshToken.isEmpty()) {
                withContext(Dispatcher.uiDispatcher) {
                    logout(true)
                }
                tokenRefreshing.set(false)
                return@launch
            }
            var newToken: String? = null

            // up to three refresh attempts
            for (i in 1..3) {
                // Each attempt sends the current, expired token together with the stored refresh
                // token.
                val reqResult = loginService.refreshToken(
                    RefreshTokenReq(
                        expiredToken = token,
                        refreshToken = AppPref.refreshToken
                    )
                )
                if (reqResult is Result2.Success) {
                    val data = reqResult.data.data
                    // A Success with a null or empty token counts as a failed attempt. For
                    // example, if attempt 1 fails and attempt 2 returns "abc", the token becomes
                    // "abc" and attempt 3 is skipped.
                    if (data != null && data.isNotEmpty()) {
                        newToken = data
                        break
                    }
                }
            }

            if (newToken != null) {
                setToken(newToken)
            }
            // Cleared before the kick-out path so that a later expiry can start a new refresh.
            tokenRefreshing.set(false)

            // All three attempts failed: a TOKEN_EXPIRE logout event is reported for the current
            // uid, then the user is kicked out on the UI thread.
            if (newToken == null) {
                val event = AccountLogoutStatEvent(AccountLogoutStatEvent.Action.TOKEN_EXPIRE)
                event.opUidKey.setValue(AccountModule.uid)
                event.report()
                withContext(Dispatcher.uiDispatcher) {
                    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE, null)
                }
            }
        }
    }

    override fun saveInviteParams(inviteUidCode: String?, inviteRoomIdCode: String?, shareScene: String?) {
        this.inviteUidCode = inviteUidCode
        this.inviteRoomIdCode = inviteRoomIdCode
        this.shareScene = shareScene
    }

    override fun setClientInfo(channel: String?, pushToken: String?, clientVersion: String?) {
        this.channel = channel
        this.pushToken = pushToken
        this.clientVersion = clientVersion
    }

    override suspend fun emailLogin(
        email: String,
        password: String
    ): Result2<SocketResponse<LoginResult>> {
        // Each login path collects the same inputs first: a requested device id, two security
        // checks and the attribution id. The request also carries resolveDeviceId() as a separate
        // deviceId field.
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        val isEmulator = App.instance.securityService.verifyAppAsync()
        val isVirtualApk = App.instance.securityService.checkSecurityAsync()
        val attr = AttributionModule.getAttributionId()
        val result =
            loginService.loginWithMail(
                EmailLoginReq(
                    mailAccount = email,
                    mailPassword = password,
                    thirdType = ThirdType.EMAIL.value,
                    deviceId = resolveDeviceId(),
                    newDeviceId = deviceId,
                    simulator = isEmulator,
                    virtualApk = isVirtualApk,
                    appsflyerId = attr
                )
            )
        // State changes only when the server returns a Success with a login payload. In every case
        // the raw result is returned, so callers handle Failed results and empty payloads
        // themselves.
        if (result is Result2.Success) {
            val loginResult = result.data.data
            if (loginResult != null) {
                saveLoginResult(loginResult, ThirdType.EMAIL)
                notifyLogin()
            }
        }
        return result
    }

    override suspend fun setPhonePassword(phone: String, password: String): Result2<SocketResponse<Any>> {
        // Passes the request straight through, so local login state stays unchanged.
        return loginService.resetPhoneLoginPassword(SetPhonePasswordReq(phone, password))
    }

    override suspend fun phonePasswordLogin(
        phone: String,
        password: String,
        countryCode: String
    ): Result2<SocketResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        val isEmulator = App.instance.securityService.verifyAppAsync()
        val isVirtualApk = App.instance.securityService.checkSecurityAsync()
        val attr = AttributionModule.getAttributionId()
        // The password form of the phone login: the verify code is sent empty, while
        // phoneVerifyCodeRegister sends the code and an empty password to the same endpoint.
        val result = loginService.loginWithPhone(
            PhoneLoginReq(
                phoneNumber = phone,
                loginPassword = password,
                loginVerifyCode = "",
                deviceId = resolveDeviceId(),
                newDeviceId = deviceId,
                country = countryCode,
                fromSimulator = isEmulator,
                virtualApk = isVirtualApk,
                appsflyerId = attr
            )
        )

        if (result is Result2.Success) {
            val loginResult = result.data.data
            if (loginResult != null) {
                saveLoginResult(loginResult, ThirdType.PHONE)
                notifyLogin()
            }
        }
        return result
    }

    override suspend fun emailCodeLogin(email: String, code: String): Result2<SocketResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        val isEmulator = App.instance.securityService.verifyAppAsync()
        val isVirtualApk = App.instance.securityService.checkSecurityAsync()
        val attr = AttributionModule.getAttributionId()
        // The request carries ThirdType.GOOGLE as its third type, while the saved login type below
        // is EMAIL.
        val result =
            loginService.loginWithAccount(
                EmailCodeLoginReq(
                    mailAccount = email,
                    mailCode = code,
                    thirdType = ThirdType.GOOGLE.value,
                    deviceId = resolveDeviceId(),
                    newDeviceId = deviceId,
                    fromSimulator = isEmulator,
                    virtualApk = isVirtualApk,
                    appsflyerId = attr
                )
            )

        if (result is Result2.Success) {
            val loginResult = result.data.data
            if (loginResult != null) {
                saveLoginResult(loginResult, ThirdType.EMAIL)
                notifyLogin()
            }
        }
        return result
    }

    override fun fillVerifyCode(verifyCode: String) {
        // Passes the code on to listeners only; nothing is sent to the server.
        notifyVerifyCode(verifyCode)
    }

    /**
     * The type is sent unchanged as the request's reason code.
     */
    override suspend fun getEmailCode(type: Int, email: String): Result2<SocketResponse<Any>> {
        val googleId = App.instance.deviceIdService.requestDeviceId()
        return loginService.verifyMailCode(
            GetEmailReq(
                newDeviceId = googleId,
                deviceId = resolveDeviceId(),
                mailAccount = email,
                reasonCode = type
            )
        )
    }

    override suspend fun phoneVerifyCode(telCode: String, reason: GetVerifyCodeReason): Result2<SocketResponse<Any>> {
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        // The current app language goes with the request together with both device ids.
        val languageCode = App.instance.languageManager.languageCode
        return loginService.verifyPhoneCode(
            GetVerifyCodeReq(
                reasonCode = reason.value,
                phoneNumber = telCode,
                lang = languageCode,
                deviceId = resolveDeviceId(),
                newDeviceId = deviceId
            )
        )
    }

    /**
     * On the UI thread it reports a USER_BANNED logout event for the uid held before clearing,
     * logs out with auto-routing, then kicks out with the block reason and the tip text.
     */
    override fun onUserBanned(tipContent: String?) {
        launch(Dispatcher.uiDispatcher) {
            val event = AccountLogoutStatEvent(AccountLogoutStatEvent.Action.USER_BANNED)
            event.opUidKey.setValue(AccountModule.uid)
            event.report()
            logout(true)
            kickOut(UserKickReason.REASON_LOCAL_KICK_BLOCK, tipContent)
        }
    }

    /**
     * Called only after a successful login. The uid, token and short id go through their setters,
     * so AppPref is updated as well.
     */
    private fun saveLoginResult(result: LoginResult, loginType: ThirdType) {
        AppPref.deviceLogined = true
        setLoggedIn(true)
        setUid(result.userInfo.uid)
        setToken(result.token)
        setShortId(result.userInfo.shortId)
        // Stored for onTokenExpire; an empty value there means an immediate logout.
        AppPref.refreshToken = result.refreshToken
        ProfileModule.cacheUserInfo(result.userInfo)
        // Logout reads this value to decide whether to sign out of Facebook or Google.
        AccountLocalService.loginType = loginType.value
        OperationModule.reportEvent(inviteUidCode, inviteRoomIdCode)
    }

    override fun getToken(): String = token

    override fun getUid(): Long = uid

    /**
     * Pass-through to the service; local login state is not changed.
     */
    override suspend fun unbindEmail(email: Long): Result2<SocketResponse<Boolean>> {
        return loginService.unbindMail(email)
    }

    override fun getShortId2(): Long = shortId

    override suspend fun bindEmail(
        mailcode: String,
        email: String,
        pwd: String,
        repwd: String,
        verifyToken: String
    ): Result2<SocketResponse<Boolean>> {
        // The repeated password and verify token are passed next to the request object, not inside
        // it.
        return loginService.updateMailUserInfo(BindMailReq(pwd, mailcode, email), repwd, verifyToken)
    }

    override suspend fun resetEmailPwd(phone: String, pwd: String, repwd: String, token: String): Result2<SocketResponse<Boolean>> {
        return loginService.resetMailPassword(EmailResetPwdReq(phone, pwd, repwd), token)
    }

    /**
     * Uses the same phone-login endpoint as phonePasswordLogin, with the verify code filled and
     * the password empty. Success is saved as a PHONE login.
     */
    override suspend fun phoneVerifyCodeRegister(phone: String, code: String, mcc: String): Result2<SocketResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        val isEmulator = App.instance.securityService.verifyAppAsync()
        val isVirtualApk = App.instance.securityService.checkSecurityAsync()
        val attr = AttributionModule.getAttributionId()
        val result = loginService.loginWithPhone(PhoneLoginReq(
            phoneNumber = phone,
            loginPassword = "",
            loginVerifyCode = code,
            deviceId = resolveDeviceId(),
            newDeviceId = deviceId,
            country = mcc,
            fromSimulator =  isEmulator,
            virtualApk = isVirtualApk,
            appsflyerId = attr
        ))
        if (result is Result2.Success) {
            val loginResult = result.data.data
            if (loginResult != null) {
                saveLoginResult(loginResult, ThirdType.PHONE)
                notifyLogin()
            }
        }
        return result
    }

    override suspend fun checkPhoneRegistered(account: String): Result2<SocketResponse<Any>> {
        // Only the resolved device id goes with the account here; no new device id is requested.
        return loginService.checkPhoneRegistered(account, deviceId = resolveDeviceId())
    }

    override suspend fun thirdPartyLogin(
        loginType: ThirdType,
        password: String
    ): Result2<SocketResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        val isEmulator = App.instance.securityService.verifyAppAsync()
        val isVirtualApk = App.instance.securityService.checkSecurityAsync()
        val attr = AttributionModule.getAttributionId()
        Logger.i("tag_account_login", "login, isVirtualApk:$isVirtualApk, isEmulator$isEmulator")
        // The access token from the third-party provider is sent in the accessToken field,
        // together with language, country, SIM MCC and the saved invite values.
        val result = loginService.loginWithPassword(
            LoginReq(
                accessToken = password,
                thirdType = loginType.value,
                deviceId = resolveDeviceId(),
                newDeviceId = deviceId,
                fromSimulator = isEmulator,
                virtualApk = isVirtualApk,
                appsflyerId = attr,
                appLang = App.instance.languageManager.languageCode,
                systemLang = App.instance.languageManager.systemLanguage ?: "",
                country = App.instance.languageManager.countryCode,
                simMcc = PhoneNumberHelper.getMcc(),
                inviter = inviteUidCode,
                shareScene = shareScene
            )
        )

        if (result is Result2.Success) {
            val loginResult = result.data.data
            if (loginResult != null) {
                // The type passed in by the caller is stored, so a later logout signs out of that
                // same provider.
                saveLoginResult(loginResult, loginType)
                notifyLogin()
            }
        }
        return result
    }

    override suspend fun getEmailGoogleAccount(): Result2<SocketResponse<List<String>>> {
        // Requests the Google mail accounts the server links to this device, identified by both
        // device ids.
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        return loginService.getGoogleMailsByDevice(
            EmailGoogleAccountReq(
                newDeviceId = deviceId,
                deviceId = resolveDeviceId()
            )
        )
    }

    /**
     * Clears every piece of session state before any navigation. autoLogin true routes to
     * "/login", while false or null only clears.
     */
    override fun logout(autoLogin: Boolean?) {
        setLoggedIn(false)
        setUid(0)
        setShortId(0)
        setToken("")
        AppPref.needRegister = true
        AppPref.refreshToken = ""
        SettingPref.emailStr = ""
        // Read before it is reset to "" below, since the sign-out choice depends on the type of
        // the last login.
        val loginType = AccountLocalService.loginType
        // sign out of the third-party account used for the last login
        AppManager.topActivity?.let { activity ->
            if (loginType == ThirdType.FB.value) {
                FacebookAuthSession.logoutFacebook()
            } else if (loginType == ThirdType.GOOGLE.value) {
                WeakReference(activity).get()?.let { googleActivity ->
                    Identity.getSignInClient(googleActivity).signOut()
                    // Signs out through both the Identity client and the legacy GoogleSignIn
                    // client, so neither one keeps the chosen account.
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                        .requestEmail().build()
                    GoogleSignIn.getClient(googleActivity, options).signOut()
                }
            }
        }
        AccountLocalService.loginType = ""
        notifyLogout()
        // Resets each feature module, so data from the old account does not carry over to the next
        // one.
        WalletModule.release()
        GiftModule.reset()
        RoomModule.disconnectRoom()
        EmotionModule.release()
        MessageModule.clearMessageCache()
        AnchorModule.resetAnchor()
        FollowModule.clearFollowData()
        FamilyModule.leaveFamily()
        GameModule.clearGameCache()
        SkinModule.refreshSkin()
        globalConfigManager.logout()

        if (autoLogin != true) {
            return
        }
        // Skips routing when the login screen is already on top, so it is not opened twice.
        if (AppManager.topActivity is LoginActivity) {
            return
        }
        Router.createRequest(
            AppManager.appContext,
            "/login"
        ).apply {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.route()
    }

    override fun deleteAccount() {
        launch {
            val result = loginService.deleteUser()
            // The user is logged out and routed to login only after the server confirms the
            // deletion; a failure is only logged, and the session stays as it was.
            if (result is Result2.Success){
                withContext(Dispatcher.uiDispatcher) {
                    logout(true)
                }
            }else if (result is Result2.Failed){
                withContext(Dispatcher.uiDispatcher) {
                    Logger.i("tag_account", "deleteAccount failed:$result")
                }
            }
        }
    }

    override suspend fun getVerifyMail(
        codeType: Int,
        email: String,
        code: String
    ): Result2<SocketResponse<EmailCodeResult>> {
        // Pass-through: the result of the email code check is returned to the caller without
        // changing local state.
        return loginService.verifyEmailCode(VerifyMailCodeReq(email, code, codeType))
    }

    override suspend fun getUserEmailStatus(): Result2<SocketResponse<EmailState>> {
        // Looks up the mail status by the uid cached in ProfileModule, not by this manager's uid
        // field.
        return loginService.getUserMailStatus(ProfileModule.getSelfUid())
    }

}
