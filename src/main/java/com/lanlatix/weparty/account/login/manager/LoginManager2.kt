package com.lanlatix.weparty.account.login.manager

import android.app.Activity
import result.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.module.account.AccountListener

/**
 * Account events reach listeners registered through FrameListenerRegistry.
 */
interface LoginManager2 : FrameListenerRegistry<AccountListener> {
    /**
     * 获取用户Token
     */
    fun getToken(): String

    /**
     * 获取自己的UID
     */
    fun getUid(): Long

    /**
     * 获取上次登录app的时间
     */
    fun getLastLoginTime(): Long

    /**
     * 客户端自己触发的清除用户登录信息的操作
     */
    fun clearSession()

    /**
     * Accepts null as well as true or false.
     */
    fun setLoggedIn(loggedIn: Boolean?)

    fun setToken(token: String?)

    /**
     * SMSBroadcastReceiver calls this with the six-digit code it extracts.
     */
    fun fillVerifyCode(code: String)
    /**
     * 用户手机号逻辑
     */

    suspend fun startSmsRetriever(activity: Activity):Result2<Any>

    suspend fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason):Result2<Any>

    suspend fun phoneVerifyCodeRegister(phone: String, password: String, verifyCode: String):Result2<Any>

    suspend fun phoneLogin(phone: String, verifyCode: String):Result2<Any?>

    suspend fun phonePasswordLogin(phone: String, password: String, countryCode:String):Result2<Any?>

    suspend fun phoneResetPassword(curPassword: String, newPassword: String):Result2<SocketResponse<Any>>

    suspend fun registerWithPhone(phone_code: String, phone: String, password: String, verifyCode: String, nick: String): Result2<SocketResponse<Boolean>>

    suspend fun resetPassword(phone_code: String, phone: String, password: String, verifyCode: String): Result2<SocketResponse<Boolean>>

    /**
     * phoneCode is an Int here and in bindPhoneNumber. registerWithPhone and resetPassword take
     * phone_code as a String.
     */
    suspend fun checkPhoneRegistered(phoneCode: Int, phone: String):Result2<Any?>

    suspend fun checkPhoneAvailable(phone: String): Result2<SocketResponse<Any>>

    suspend fun bindPhoneNumber(phoneCode: Int, phone: String, verifyCode: String): Result2<Any?>

    suspend fun requestPasswordReset(phone: String, verifyCode: String): Result2<Unit?>

    /**
     * 判断账户是否被封
     * @param uid 账户的uid
     * @return 是否被封（布尔值）
     */

    suspend fun isUserBlocked(uid: Long): Result2<SocketResponse<Boolean>>

    /**
     * 第三方登录
     */

    suspend fun thirdPartyLogin(type: ThirdType, offerId: String):Result2<Any?>

    suspend fun logout():Result2<Unit?>

    suspend fun refreshToken():Result2<Unit?>

    /**
     * account, password and token may each be null.
     */
    fun cacheLoginInfo(account:String?,password: String?,token: String?)

    fun resetLoginState()

    /**
     * Reports whether a login is in progress.
     */
    fun isLoginInProgress():Boolean
}
