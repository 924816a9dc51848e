/*
 * Declares the account endpoints as suspend functions, each tagged with a relative path and a POST
 * annotation, or a GET annotation for the phone registration check alone. Arguments travel either
 * as one body object or as named query parameters, and every call wraps its typed payload in
 * SocketResponse inside Result2. The methods cover email, phone and password logins, token
 * refresh, mail binding, verification codes and password resets, and they share no state.
 */
package account.api

import http.AuthRequired
import http.FormField
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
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
import app.login.request.SetPhonePasswordReq
import app.login.request.VerifyMailCodeReq
import app.network.model.SocketResponse
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.setting.data.EmailState

interface AccountService {

    @PostRequest("account/validate/verifyCode")
    suspend fun verifyEmailCode(
        @RequestBody request: VerifyMailCodeReq
    ): Result2<SocketResponse<EmailCodeResult>>

    @PostRequest("account/googleMailByDevice")
    suspend fun getGoogleMailsByDevice(
        @RequestBody request: EmailGoogleAccountReq
    ): Result2<SocketResponse<List<String>>>

    /**
     * Although a POST, this sends only the Long uid as a query parameter and has no body.
     */
    @PostRequest("account/getUserMailStatus")
    suspend fun getUserMailStatus(@QueryParam("uid") uid: Long): Result2<SocketResponse<EmailState>>

    /**
     * The bind request travels as a body, while uid and tempToken go as query parameters. uid
     * is a String here, unlike the Long uid on the status and unbind calls.
     */
    @PostRequest("account/updateMailUserInfo")
    suspend fun updateMailUserInfo(
        @RequestBody request: BindMailReq,
        @QueryParam("uid") uid: String,
        @QueryParam("tempToken")tempToken:String
    ): Result2<SocketResponse<Boolean>>

    @PostRequest("account/unbindMail")
    suspend fun unbindMail(@QueryParam("uid") uid: Long): Result2<SocketResponse<Boolean>>

    /**
     * Shares the account/login path with loginWithAccount, but only this variant carries
     * AuthRequired, and its body is LoginReq rather than EmailCodeLoginReq.
     */
    @AuthRequired
    @PostRequest("account/login")
    suspend fun loginWithPassword(@RequestBody request: LoginReq): Result2<SocketResponse<LoginResult>>

    /**
     * Takes no arguments, so nothing in this declaration identifies the user, and it returns the
     * same LoginResult type as the login calls.
     */
    @PostRequest("user/delUser")
    suspend fun deleteUser(): Result2<SocketResponse<LoginResult>>

    @PostRequest("account/login")
    suspend fun loginWithAccount(@RequestBody request: EmailCodeLoginReq): Result2<SocketResponse<LoginResult>>

    /**
     * The payload here is a bare String rather than a LoginResult.
     */
    @PostRequest("account/refreshToken")
    suspend fun refreshToken(@RequestBody request: RefreshTokenReq): Result2<SocketResponse<String>>

    @PostRequest("account/mailLogin")
    suspend fun loginWithMail(
        @RequestBody request: EmailLoginReq
    ): Result2<SocketResponse<LoginResult>>

    /**
     * The payload is typed Any, as with the phone code, phone check and phone reset calls, so
     * callers get no typed body.
     */
    @PostRequest("account/mailVerifyCode")
    suspend fun verifyMailCode(@RequestBody request: GetEmailReq): Result2<SocketResponse<Any>>

    @PostRequest("account/resetPhoneLoginPassword")
    suspend fun resetPhoneLoginPassword(@RequestBody request: SetPhonePasswordReq): Result2<SocketResponse<Any>>

    /**
     * This is the only GET. The path spells Registed, unlike the method name.
     */
    @GetRequest("account/checkPhoneRegisted")
    suspend fun checkPhoneRegistered(
        @QueryParam("phoneNumber") phoneNumber: String,
        @QueryParam("deviceId") deviceId: String
    ): Result2<SocketResponse<Any>>

    @PostRequest("account/phoneVerifyCode")
    suspend fun verifyPhoneCode(
        @RequestBody request: GetVerifyCodeReq
    ): Result2<SocketResponse<Any>>

    @PostRequest("account/phonelogin")
    suspend fun loginWithPhone(
        @RequestBody request: PhoneLoginReq
    ): Result2<SocketResponse<LoginResult>>

    /**
     * Needs a tempToken query parameter beside the body, as updateMailUserInfo does.
     */
    @PostRequest("account/mail/resetPassword")
    suspend fun resetMailPassword(
        @RequestBody request: EmailResetPwdReq,
        @QueryParam("tempToken") tempToken: String
    ): Result2<SocketResponse<Boolean>>

}
