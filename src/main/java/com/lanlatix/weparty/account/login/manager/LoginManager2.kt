/*
 * Declares the account session contract: token, uid and login state, the phone, email and
 * third-party login flows, and logout. Each network call is a suspend function returning Result2
 * around a SocketResponse, so a transport failure (Result2) and a server-side error inside the
 * response are separate layers that callers must check apart. It extends FrameListenerRegistry, so
 * AccountListener callbacks register through the same object, which callers reach through the
 * loginManager property.
 */
package com.lanlatix.weparty.account.login.manager

import android.app.Activity
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.setting.data.EmailState

interface LoginManager2 : FrameListenerRegistry<AccountListener> {
    /**
     * 获取用户Token
     */
    fun getToken(): String

    /**
     * 获取自己的UID
     */
    fun getUid(): Long

    fun getShortId2(): Long

    fun isLoggedIn(): Boolean

    fun setToken(token: String?)

    fun setClientInfo(channel: String?, pushToken: String?, clientVersion: String?)

    /**
     * Invite extras of the intent that opened the login page; they go with the next third-party
     * login.
     */
    fun saveInviteParams(inviteUidCode: String?, inviteRoomIdCode: String?, shareScene: String?)

    fun onTokenExpire()

    fun onUserBanned(tipContent: String?)

    /**
     * SMSBroadcastReceiver calls this with the first six-digit run found in a retrieved SMS, and
     * never with an empty string.
     */
    fun fillVerifyCode(code: String)
    /**
     * 用户手机号逻辑
     */

    suspend fun startSmsRetriever(activity: Activity): Result2<Boolean>

    suspend fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): Result2<SocketResponse<Any>>

    /**
     * Returns LoginResult, as the password, email and third-party logins do, so each path ends
     * with the same post-login data.
     */
    suspend fun phoneVerifyCodeRegister(phone: String, verifyCode: String, countryCode: String): Result2<SocketResponse<LoginResult>>

    suspend fun phonePasswordLogin(phone: String, password: String, countryCode: String): Result2<SocketResponse<LoginResult>>

    suspend fun setPhonePassword(phone: String, password: String): Result2<SocketResponse<Any>>

    /**
     * The payload is typed Any, so whether the phone is registered must be read from the
     * SocketResponse itself, not from a typed result.
     */
    suspend fun checkPhoneRegistered(phone: String): Result2<SocketResponse<Any>>

    /**
     * 邮箱逻辑
     */
    suspend fun getEmailCode(type: Int, email: String): Result2<SocketResponse<Any>>

    suspend fun getVerifyMail(codeType: Int, email: String, code: String): Result2<SocketResponse<EmailCodeResult>>

    suspend fun resetEmailPwd(email: String, password: String, verifyCode: String, tempToken: String): Result2<SocketResponse<Boolean>>

    suspend fun emailLogin(email: String, password: String): Result2<SocketResponse<LoginResult>>

    suspend fun emailCodeLogin(email: String, code: String): Result2<SocketResponse<LoginResult>>

    suspend fun bindEmail(mailcode: String, email: String, pwd: String, repwd: String, verifyToken: String): Result2<SocketResponse<Boolean>>

    suspend fun unbindEmail(uid: Long): Result2<SocketResponse<Boolean>>

    suspend fun getUserEmailStatus(): Result2<SocketResponse<EmailState>>

    suspend fun getEmailGoogleAccount(): Result2<SocketResponse<List<String>>>

    /**
     * 第三方登录
     */

    suspend fun thirdPartyLogin(type: ThirdType, token: String): Result2<SocketResponse<LoginResult>>

    fun logout(autoLogin: Boolean?)

    fun deleteAccount()
}
