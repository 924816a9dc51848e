/*
 * Runs the login screen: sign-in through an external provider (Facebook, Google) and sign-in by
 * phone number, with each outcome posted to LiveData for the UI and a statistics event reported.
 * For a provider, loginWithThirdType records a start time and asks ThirdPartyAuthManager to sign
 * in. The activity result comes back through handleAuthResult, which passes it to the Facebook
 * callback manager or reads the Google intent and calls the Google session's loginCallback.
 * authCallback reports an AUTH event, and only on success calls authLogin, which sends the token
 * to loginManager and posts to authResultLiveData. Phone requests either return a new
 * SingleEventLiveData per call or post to the shared phone LiveData fields.
 */
package com.lanlatix.weparty.account.login.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.DownloadError
import app.common.base.Result2
import app.network.model.SocketResponse
import applog.Logger as AppLogger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.weparty.account.constant.AccountLoginAuthCancelError
import com.lanlatix.weparty.account.constant.AccountLoginAuthError
import com.lanlatix.weparty.account.login.auth.ThirdPartyAuthManager
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import app.account.error.AccountErrorMapper
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.ThirdTypeConverter
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.storage.AppPref
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel(), AccountListener {
    /**
     * Set from SystemClock.elapsedRealtime() in loginWithThirdType and subtracted in authCallback
     * to get the AUTH duration in milliseconds, which wall-clock changes do not affect. For
     * example, a start at 5000 and an answer at 8200 report 3200.
     */
    private var loginStartTime = 0L
    /**
     * The Google countdown coroutine. It is cancelled by every authCallback outcome, before a new
     * Google countdown starts, and in onCleared.
     */
    private var countDownJob: Job? = null
    /**
     * Holds one entry per provider attempt: the type, the result and the login source as it was
     * when posted. This covers failures from the provider SDK stage in authCallback and from the
     * server stage in authLogin.
     */
    val authResultLiveData = MutableLiveData<Triple<ThirdType, Result2<LoginResult>, AccountLoginStatEvent.Source>>()
    /**
     * Written only by onKickedOut.
     */
    val verifyCodeLiveData = MutableLiveData<String>()
    /**
     * Written only by phonePasswordLogin, with the payload on success or a mapped error.
     */
    val phonePasswordLiveData = MutableLiveData<Result2<LoginResult>>()
    /**
     * Written only by phoneVerifyCodeRegister, in the same form as phonePasswordLiveData.
     */
    val phoneRegisterLiveData = MutableLiveData<Result2<LoginResult>>()
    /**
     * Receives a single value, 0, at the end of the Google countdown in loginWithThirdType.
     */
    val countDownLiveData = MutableLiveData<Int>()

    /**
     * Each of the three outcomes reports an AUTH stat event and cancels countDownJob. Only
     * onSuccess goes on to the server login, and the other two post a failure to
     * authResultLiveData right away.
     */
    private val authCallback = object : LoginResultCallback {
        override fun onSuccess(authType: ThirdType, token: String) {
            //统计
            val event = AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeKey.set(ThirdTypeConverter.toStatType(authType))
                resultKey.set(CommonEventValue.Result.SUCCESS)
                // Time from the last loginWithThirdType call until the provider answered.
                durationKey.set(SystemClock.elapsedRealtime() - loginStartTime)
                sourceKey.set(resolveLoginSource(this@LoginViewModel))
            }
            event.report()
            // Cancelling here means the countdown cannot post its 0 once the provider has answered
            // and the server login is starting.
            countDownJob?.cancel()
            authLogin(authType, token)
        }

        // A user cancel is posted as AccountLoginAuthCancelError, so the UI can tell it apart from
        // AccountLoginAuthError.
        override fun onCancel(authType: ThirdType) {
            authResultLiveData.setLiveValue(
                Triple(
                    authType,
                    Result2.Failed(AccountLoginAuthCancelError()),
                    resolveLoginSource(this@LoginViewModel)
                ),
                false
            )
            //统计
            val event = AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeKey.set(ThirdTypeConverter.toStatType(authType))
                resultKey.set(CommonEventValue.Result.CANCEL)
                durationKey.set(SystemClock.elapsedRealtime() - loginStartTime)
                sourceKey.set(resolveLoginSource(this@LoginViewModel))
            }
            event.report()
            countDownJob?.cancel()
        }

        // errorCode is null when the SDK gives no code. It is passed unchanged both to the stat
        // event and to AccountLoginAuthError.
        override fun onFailed(authType: ThirdType, errorMsg: String, errorCode: Int?) {
            //统计
            val event = AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeKey.set(ThirdTypeConverter.toStatType(authType))
                resultKey.set(CommonEventValue.Result.FAILED)
                errorKey.set(errorMsg)
                codeKey.set(errorCode)
                durationKey.set(SystemClock.elapsedRealtime() - loginStartTime)
                sourceKey.set(resolveLoginSource(this@LoginViewModel))
            }
            event.report()
            authResultLiveData.setLiveValue(
                Triple(
                    authType,
                    Result2.Failed(AccountLoginAuthError(errorCode)),
                    resolveLoginSource(this@LoginViewModel)
                ),
                false
            )
            countDownJob?.cancel()
        }
    }

    /**
     * Built on first use, so the first call to either loginWithThirdType or handleAuthResult
     * creates the manager with authCallback.
     */
    private val authManager by lazy { ThirdPartyAuthManager(authCallback) }

    init {
        // Registers for account events. The matching removeListener in onCleared keeps
        // loginManager from holding this view model after it is cleared.
        loginManager.addListener(this)
    }

    override fun onLoginFailed() {

    }

    /**
     * Passes the kicked-out verify code to the UI through verifyCodeLiveData.
     */
    override fun onKickedOut(verifyCode: String) {
        verifyCodeLiveData.setLiveValue(verifyCode, true)
    }

    override fun dismissBell() {

    }

    /**
     * Removes the listener and stops the countdown, because the countdown runs in its own
     * CoroutineScope and not in viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        loginManager.removeListener(this)
        countDownJob?.cancel()
    }

    /**
     * Takes an activity result and offers it to both provider sessions separately. The Facebook
     * callback manager sees every result whatever the request code, while the Google session
     * handles only request codes 1001 and 1002 and ignores the rest.
     */
    fun handleAuthResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authManager.facebookSession?.let {
            it.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }

        authManager.googleSession?.let {
            // Fallback text for onFailed when an ApiException has no message.
            val msg = ""
            val loginCallback = it.loginCallback
            val authType = it.authType
            when (requestCode) {
                //Google One Tap登录处理
                1001 -> {
                    try {
                        // Throws ApiException when the intent holds no usable credential. That
                        // case goes to the catch block below, while a credential without an ID
                        // token takes the else branch.
                        val credential = it.oneTapSignInClient?.getSignInCredentialFromIntent(data)
                        val idToken = credential?.googleIdToken
                        if (idToken != null) {
                            loginCallback?.onSuccess(authType, idToken)
                        } else {
                            AppLogger.logError("tag_google_auth", "No ID token", null)
                            loginCallback?.onFailed(authType, "no id token", 10002)
                        }
                    } catch (e: ApiException) {
                        AppLogger.logError(
                            "tag_google_auth",
                            "Get ID Token Exception, e:${e.localizedMessage}",
                            null
                        )
                        // Only CANCELED is treated as a user cancel. Every other status code,
                        // network errors included, becomes onFailed with the status code as
                        // errorCode.
                        when (e.statusCode) {
                            CommonStatusCodes.CANCELED -> loginCallback?.onCancel(authType)
                            CommonStatusCodes.NETWORK_ERROR -> loginCallback?.onFailed(
                                authType,
                                e.message ?: msg,
                                e.statusCode
                            )

                            else -> loginCallback?.onFailed(
                                authType,
                                e.message ?: msg,
                                e.statusCode
                            )
                        }
                    }
                }

                //Google传统登录处理
                1002 -> {
                    // Returns an already completed Task. getResult with ApiException::class.java
                    // rethrows the sign-in failure as ApiException, and the catch block below
                    // handles it.
                    val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        val account = completedTask.getResult(ApiException::class.java)
                        val idToken = account.idToken
                        // An expired account or empty token is reported as a failure with local
                        // code 10002, like a missing One Tap ID token.
                        if (!account.isExpired && !idToken.isNullOrEmpty()) {
                            loginCallback?.onSuccess(authType, idToken)
                        } else {
                            loginCallback?.onFailed(authType, "no id token", 10002)
                        }
                    } catch (e: ApiException) {
                        AppLogger.logError(
                            "tag_google_auth",
                            "signInResult:failed code=${e.statusCode}, errorMsg:${e.message}",
                            null
                        )
                        // Only SIGN_IN_CANCELLED counts as a cancel here, and any other status
                        // goes to onFailed with its code.
                        if (GoogleSignInStatusCodes.SIGN_IN_CANCELLED == e.statusCode) {
                            loginCallback?.onCancel(authType)
                        } else {
                            loginCallback?.onFailed(authType, e.message ?: msg, e.statusCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a provider sign-in. The start time is reset on every call, so the reported duration
     * always counts from the latest attempt.
     */
    fun loginWithThirdType(authType: ThirdType, activity: FragmentActivity) {
        loginStartTime = SystemClock.elapsedRealtime()
        authManager.signIn(authType, activity)
        // The countdown runs only for Google and only while a network is available, so other
        // providers and offline attempts never post to countDownLiveData.
        if (authType == ThirdType.GOOGLE && isNetworkAvailable()) {
            // Cancels any earlier countdown so that only one is ever running.
            countDownJob?.cancel()
            // Worked through: the offset starts at 25 and there is a one-second delay per step, so
            // 0 is posted after about 25 seconds. The loop then waits one more delay and ends at
            // -1.
            countDownJob = CoroutineScope(Dispatchers.IO).launch {
                var countDownOffset = 25
                while (countDownOffset >= 0) {
                    // only the end of the countdown is published
                    if (countDownOffset == 0) {
                        countDownLiveData.setLiveValue(countDownOffset, true)
                    }
                    delay(1000)
                    countDownOffset -= 1
                }
            }
        }
    }

    /**
     * Sends the provider token to the server on the UI dispatcher and posts the outcome to
     * authResultLiveData, then reports a SERVER_LOGIN stat event. It is called from
     * authCallback.onSuccess.
     */
    fun authLogin(authType: ThirdType, token: String) {
        CoroutineScope(Dispatcher.getUiDispatcher()).launch {
            // Read once before the request, so the LiveData entry and the stat event always carry
            // the same source.
            val source = resolveLoginSource(this@LoginViewModel)
            val result = loginManager.thirdPartyLogin(authType, token)
            AppLogger.logResult("tag_account_login", "authLogin", result)
            if (result is Result2.Success) {
                // The payload inside the SocketResponse. A successful response with no payload is
                // posted as a DownloadError failure, while the stat event below still reports
                // SUCCESS.
                val loginResult = result.data.data
                if (loginResult == null) {
                    authResultLiveData.setLiveValue(
                        Triple(
                            authType,
                            Result2.Failed(DownloadError()),
                            source
                        ),
                        false
                    )
                } else {
                    authResultLiveData.setLiveValue(
                        Triple(
                            authType,
                            Result2.Success(loginResult),
                            source
                        ),
                        false
                    )
                }
                //统计
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeKey.set(ThirdTypeConverter.toStatType(authType))
                    resultKey.set(CommonEventValue.Result.SUCCESS)
                    sourceKey.set(source)
                }
                event.report()
            } else if (result is Result2.Failed) {
                // The raw error is kept for the stat fields, while the UI gets the
                // AccountErrorMapper version.
                val err = result.error
                authResultLiveData.setLiveValue(
                    Triple(
                        authType,
                        Result2.Failed(AccountErrorMapper.toAccountError(result.error)),
                        source
                    ),
                    false
                )
                //统计
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeKey.set(ThirdTypeConverter.toStatType(authType))
                    resultKey.set(CommonEventValue.Result.FAILED)
                    errorKey.set(err.statError)
                    codeKey.set(err.serverCode)
                    sourceKey.set(source)
                }
                event.report()
            }
        }
    }

    /**
     * A fresh single-event LiveData is returned on every call; the value is delivered once after
     * the request completes and server errors are converted to AccountErrorMapper.
     */
    fun checkPhoneRegistered(phone: String): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        // Returned right away and filled in later by the coroutine. A caller must observe it,
        // because each call creates a new instance.
        val resultLiveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = loginManager.checkPhoneRegistered(phone)
            AppLogger.logResult(
                "tag_account_login_phone",
                "checkPhoneRegistered, phone:${phone}",
                result
            )
            // Success is passed through as it is, and only the error of a failure is converted.
            val r = when (result) {
                is Result2.Success -> {
                    result
                }

                is Result2.Failed -> {
                    Result2.Failed(AccountErrorMapper.toAccountError(result.error))
                }
            }
            // Bound through this view model, so delivery goes through the single-event LiveData
            // and not a plain setValue.
            resultLiveData.bindLiveValue(this@LoginViewModel, r)
        }
        return resultLiveData
    }

    /**
     * Same pattern as checkPhoneRegistered: a new single-event LiveData per call, with failures
     * mapped to AccountErrorMapper.
     */
    fun phoneVerifyCode(
        phone: String,
        reason: GetVerifyCodeReason
    ): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        // Same return-now, deliver-later pattern as checkPhoneRegistered, with a separate instance
        // for each request.
        val resultLiveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            // The reason is sent with the request and also written to the log line.
            val result = loginManager.phoneVerifyCode(phone, reason)
            AppLogger.logResult(
                "tag_account_login_phone",
                "phoneVerifyCode, phone:${phone}, reason:${reason}",
                result
            )
            val r = when (result) {
                is Result2.Success -> {
                    result
                }

                is Result2.Failed -> {
                    Result2.Failed(AccountErrorMapper.toAccountError(result.error))
                }
            }
            resultLiveData.bindLiveValue(this@LoginViewModel, r)
        }
        return resultLiveData
    }

    /**
     * Registers or logs in with a phone verify code and posts the result to phoneRegisterLiveData.
     * reason, maxTime and minTime are used only in the stat event, not in the request.
     */
    fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason,
        maxTime: Long,
        minTime: Long
    ) {
        CoroutineScope(Dispatcher.getUiDispatcher()).launch {
            // Read before the request so that both stat branches report the same source.
            val source = resolveLoginSource(this@LoginViewModel)
            val result = loginManager.phoneVerifyCodeRegister(phone, verifyCode, countryCode)
            AppLogger.logResult(
                "tag_account_login_phone",
                "phoneVerifyCodeRegister, phone:${phone}, verifyCode:${verifyCode}, countryCode:${countryCode}",
                result
            )
            when (result) {
                is Result2.Success -> {
                    val loginResult = result.data.data
                    // A successful register with a null payload is published as a DownloadError
                    // failure; the result value is published once as an event (true flag).
                    phoneRegisterLiveData.setLiveValue(
                        if (loginResult == null) Result2.Failed(DownloadError()) else Result2.Success(loginResult),
                        true
                    )
                    //统计
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.set(ThirdTypeConverter.toStatType(ThirdType.PHONE))
                        resultKey.set(CommonEventValue.Result.SUCCESS)
                        reasonKey.set(reason)
                        maxTimeKey.set(maxTime)
                        minTimeKey.set(minTime)
                        sourceKey.set(source)
                    }
                    event.report()
                }

                is Result2.Failed -> {
                    phoneRegisterLiveData.setLiveValue(
                        Result2.Failed(AccountErrorMapper.toAccountError(result.error)),
                        true
                    )
                    //统计
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.set(ThirdTypeConverter.toStatType(ThirdType.PHONE))
                        resultKey.set(CommonEventValue.Result.FAILED)
                        reasonKey.set(reason)
                        maxTimeKey.set(maxTime)
                        minTimeKey.set(minTime)
                        // The raw error's statError and serverCode go to statistics, while the UI
                        // receives the mapped error.
                        errorKey.set(result.error.statError)
                        codeKey.set(result.error.serverCode)
                        sourceKey.set(source)
                    }
                    event.report()
                }
            }
        }
    }

    /**
     * Same pattern: one new single-event LiveData per call, with failures mapped to
     * AccountErrorMapper.
     */
    fun setPhonePassword(phone: String, password: String): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        // Same per-call single-event pattern. The password is not included in the log line below,
        // but the phone number is.
        val resultLiveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = loginManager.setPhonePassword(phone, password)
            AppLogger.logResult(
                "tag_account_login_phone",
                "setPhonePassword, phone:${phone}",
                result
            )
            val r = when (result) {
                is Result2.Success -> {
                    result
                }

                is Result2.Failed -> {
                    Result2.Failed(AccountErrorMapper.toAccountError(result.error))
                }
            }
            resultLiveData.bindLiveValue(this@LoginViewModel, r)
        }
        return resultLiveData
    }

    /**
     * Logs in with phone and password and posts to phonePasswordLiveData. The source is always
     * LOGIN here, so resolveLoginSource is not called.
     */
    fun phonePasswordLogin(phone: String, password: String, countryCode: String) {
        CoroutineScope(Dispatcher.getUiDispatcher()).launch {
            val result = loginManager.phonePasswordLogin(phone, password, countryCode)
            AppLogger.logResult(
                "tag_account_login_phone",
                "phonePasswordLogin, phone:${phone}, countryCode:${countryCode}",
                result
            )
            when (result) {
                is Result2.Success -> {
                    val loginResult = result.data.data
                    // A null payload on success is published as a DownloadError failure; the
                    // source is always LOGIN for password login, regardless of the device flag.
                    phonePasswordLiveData.setLiveValue(
                        if (loginResult == null) Result2.Failed(DownloadError()) else Result2.Success(loginResult),
                        true
                    )
                    //统计
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.set(ThirdTypeConverter.toStatType(ThirdType.PHONE))
                        resultKey.set(CommonEventValue.Result.SUCCESS)
                        reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                        sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    }
                    event.report()
                }

                is Result2.Failed -> {
                    phonePasswordLiveData.setLiveValue(
                        Result2.Failed(AccountErrorMapper.toAccountError(result.error)),
                        true
                    )
                    //统计
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.set(ThirdTypeConverter.toStatType(ThirdType.PHONE))
                        resultKey.set(CommonEventValue.Result.FAILED)
                        reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                        errorKey.set(result.error.statError)
                        codeKey.set(result.error.serverCode)
                        sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    }
                    event.report()
                }
            }
        }
    }

    /**
     * Starts the SMS retriever on the given activity. The result is only logged and nothing is
     * posted to the UI.
     */
    fun startSmsRetriever(activity: Activity) {
        viewModelScope.launch {
            val result = loginManager.startSmsRetriever(activity)
            AppLogger.logResult("tag_account_login_phone", "startSmsRetriever", result)
        }
    }

    /**
     * Result of a third-party sign-in (Facebook, Google); errorCode is null when the SDK gives
     * none.
     */
    interface LoginResultCallback {
        fun onSuccess(authType: ThirdType, token: String)

        fun onCancel(authType: ThirdType)

        fun onFailed(authType: ThirdType, errorMsg: String, errorCode: Int?)
    }

    companion object {
        /**
         * Returns LOGIN when AppPref.deviceLogined is true and REGISTER otherwise. A device that
         * has logged in before is reported as LOGIN even when a new account is being created.
         */
        fun resolveLoginSource(model: LoginViewModel): AccountLoginStatEvent.Source {
            return if (AppPref.deviceLogined) AccountLoginStatEvent.Source.LOGIN else AccountLoginStatEvent.Source.REGISTER
        }
    }
}
