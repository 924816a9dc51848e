/*
 * Runs the email account flows on the login screen: requesting a mail code, verifying it,
 * resetting the password, binding and unbinding an email, and logging in with either a password or
 * a code. Each request goes through loginManager inside a coroutine. The caller sees the outcome
 * either through a fresh SingleEventLiveData returned by the method, or through the shared
 * loginResult, emailState and googleAccounts fields. The EmailCodeResult that getVerifyMail
 * delivers carries the mailAccount, verifyCode and tempToken that resetEmailPwd and bindEmail
 * later send, so verification must succeed before either of those calls. Both login methods also
 * report an AccountLoginStatEvent for every outcome.
 */
package com.lanlatix.weparty.account.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.ThirdTypeConverter.toStatType
import com.lanlatix.weparty.error.CommonOperationLimitError
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.setting.data.EmailState
import app.common.base.Result2
import errors.downloadErrorOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import applog.Logger.Companion.logResult
import app.network.model.SocketResponse
import resource.ResourceUtils

class EmailViewModel : BaseViewModel(), AccountListener {
    /**
     * Shared by emailLogin and emailCodeLogin, so an observer sees whichever login finished last.
     */
    val loginResult = MutableLiveData<Result2<LoginResult>>()

    /**
     * Written only by getUserEmailStatus, and only with a non-null payload.
     */
    val emailState = MutableLiveData<EmailState>()

    /**
     * Written by getEmailGoogleAccount; the value can be null when the response carries no list.
     */
    val googleAccounts = MutableLiveData<List<String>>()

    /**
     * Returns a new LiveData before the request finishes, so the caller must observe this exact
     * instance. Each call sends its own request. Because the coroutine runs in viewModelScope,
     * clearing the ViewModel cancels it and nothing is bound afterwards.
     */
    fun getEmailCode(reason: Int, email: String): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            when (val response = loginManager.getEmailCode(reason, email)) {
                is Result2.Failed -> {
                    val error = response.error
                    // An operation limit is reported to the user as the device limit message
                    if (error is CommonOperationLimitError) {
                        // The message is read from resources when the failure arrives and wrapped
                        // in CommonParamError. Observers get a parameter error with that text, not
                        // the original limit error.
                        liveData.bindLiveValue(
                            Result2.Failed(CommonParamError(ResourceUtils.getString(R.string.account_email_device_limit)))
                        )
                    } else {
                        // Every other error reaches the observer unchanged.
                        liveData.bindLiveValue(Result2.Failed(error))
                    }
                }
                is Result2.Success -> {
                    liveData.bindLiveValue(response)
                }
            }
        }
        return liveData
    }

    /**
     * A successful response holds the EmailCodeResult that resetEmailPwd and bindEmail need as
     * their first argument.
     */
    fun getVerifyMail(reason: Int, email: String, emailCode: String): SingleEventLiveData<Result2<SocketResponse<EmailCodeResult>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<EmailCodeResult>>>()
        viewModelScope.launch {
            // The error is rewrapped in a new Failed rather than reused, which keeps the
            // LiveData's generic type.
            when (val response = loginManager.getVerifyMail(reason, email, emailCode)) {
                is Result2.Failed -> {
                    liveData.bindLiveValue(Result2.Failed(response.error))
                }

                is Result2.Success -> {
                    liveData.bindLiveValue(response)
                }
            }
        }
        return liveData
    }

    fun resetEmailPwd(emailCodeInfo: EmailCodeResult, password: String): SingleEventLiveData<Result2<SocketResponse<Boolean>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Boolean>>>()
        viewModelScope.launch {
            // Sends the account, code and temporary token from the verify step together with the
            // new password.
            when (val response = loginManager.resetEmailPwd(emailCodeInfo.mailAccount, password, emailCodeInfo.verifyCode, emailCodeInfo.tempToken)) {
                is Result2.Failed -> {
                    // The error is passed through downloadErrorOf before it is wrapped.
                    liveData.bindLiveValue(Result2.Failed(response.error.downloadErrorOf()))
                }

                is Result2.Success -> {
                    liveData.bindLiveValue(response)
                }
            }
        }
        return liveData
    }

    fun emailLogin(email: String, password: String) {
        // Runs in a new scope on the UI dispatcher instead of viewModelScope, so clearing the
        // ViewModel does not cancel a login already in progress.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            when (val result = loginManager.emailLogin(email, password)) {
                is Result2.Success -> {
                    val loginResultData = result.data.data
                    // Only a non-null payload is published to loginResult, but the success event
                    // below is reported either way.
                    if (loginResultData != null) {
                        loginResult.setLiveValue(Result2.Success(loginResultData), postValue = true)
                    }
                    // The event records the email type, the login reason and the login source.
                    // Only the result key differs between the two branches.
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                    event.typeKey.set(toStatType(ThirdType.EMAIL))
                    event.resultKey.set(CommonEventValue.Result.SUCCESS)
                    event.reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                    event.sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    event.report()
                }
                is Result2.Failed -> {
                    // The second argument is the same flag that the success branch passes by name
                    // as postValue.
                    loginResult.setLiveValue(
                        Result2.Failed(result.error.downloadErrorOf()),
                        true
                    )
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                    event.typeKey.set(toStatType(ThirdType.EMAIL))
                    event.resultKey.set(CommonEventValue.Result.FAILED)
                    event.reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                    // The failure event also carries the error's statError and serverCode so the
                    // failure can be told apart in statistics.
                    event.errorKey.set(result.error.statError)
                    event.codeKey.set(result.error.serverCode)
                    event.sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    event.report()
                }
            }
        }
    }

    fun emailCodeLogin(email: String, code: String) {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val result = loginManager.emailCodeLogin(email, code)
            // Logs the email together with the raw result before branching, so both outcomes are
            // recorded.
            logResult("tag_account_login_email", "emailCodeLogin, email:$email", result)
            when (result) {
                is Result2.Success -> {
                    val loginResultData = result.data.data
                    if (loginResultData != null) {
                        loginResult.setLiveValue(Result2.Success(loginResultData), postValue = true)
                    }
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                    event.typeKey.set(toStatType(ThirdType.EMAIL))
                    event.resultKey.set(CommonEventValue.Result.SUCCESS)
                    event.reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                    event.sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    event.report()
                }
                is Result2.Failed -> {
                    // The error from the code login is published as it is, without
                    // downloadErrorOf.
                    loginResult.setLiveValue(
                        Result2.Failed(result.error),
                        true
                    )
                    val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                    event.typeKey.set(toStatType(ThirdType.EMAIL))
                    event.resultKey.set(CommonEventValue.Result.FAILED)
                    event.reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                    event.errorKey.set(result.error.statError)
                    event.codeKey.set(result.error.serverCode)
                    event.sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    event.report()
                }
            }
        }
    }

    fun bindEmail(codeResult: EmailCodeResult, password: String, uid: String): SingleEventLiveData<Result2<SocketResponse<Boolean>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Boolean>>>()
        viewModelScope.launch {
            // Takes the mail account, code and token from the verify step; the uid is sent as a
            // String here, while unbindEmail takes a Long.
            when (val response = loginManager.bindEmail(codeResult.mailAccount, password, codeResult.verifyCode, uid, codeResult.tempToken)) {
                is Result2.Failed -> {
                    liveData.bindLiveValue(Result2.Failed(response.error))
                }

                is Result2.Success -> {
                    liveData.bindLiveValue(response)
                }
            }
        }
        return liveData
    }

    fun unbindEmail(uid: Long): SingleEventLiveData<Result2<SocketResponse<Boolean>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Boolean>>>()
        viewModelScope.launch {
            when (val response = loginManager.unbindEmail(uid)) {
                is Result2.Failed -> {
                    // As in resetEmailPwd, the error is passed through downloadErrorOf before it
                    // reaches the observer.
                    liveData.bindLiveValue(Result2.Failed(response.error.downloadErrorOf()))
                }

                is Result2.Success -> {
                    liveData.bindLiveValue(response)
                }
            }
        }
        return liveData
    }

    override fun dismissBell() {
    }

    override fun onKickedOut(verifyCode: String) {
    }

    override fun onLoginFailed() {
    }

    fun getUserEmailStatus(uid: Long) {
        viewModelScope.launch {
            when (val response = loginManager.getUserEmailStatus()) {
                is Result2.Failed -> {

                }

                is Result2.Success -> {
                    // A null payload leaves emailState at its previous value.
                    response.data.data?.let {
                        emailState.setLiveValue(it, postValue = true)
                    }
                }
            }
        }
    }

    fun getEmailGoogleAccount() {
        val liveData = SingleEventLiveData<Result2<SocketResponse<List<String>>>>()
        viewModelScope.launch {
            when (val response = loginManager.getEmailGoogleAccount()) {
                is Result2.Failed -> {
                    liveData.bindLiveValue(Result2.Failed(response.error))
                }

                is Result2.Success -> {
                    response.data.data.let {
                        // toList stores a copy of the returned list, and a null payload stores
                        // null. The response is then bound to this method's own LiveData.
                        googleAccounts.setLiveValue(it?.toList(), true)
                        liveData.bindLiveValue(response)
                    }
                }
            }
        }
    }
}
