/*
 * Base activity for email login. loginWithEmail checks its inputs, shows a loading dialog and asks
 * the activity-scoped EmailViewModel to log in, and observeViewModel reacts to loginResult. A
 * success goes to handleLoginResult and hides the keyboard. A failure vibrates, shakes any
 * password field a subclass exposes, and shows either a dialog for banned, deleted or unregistered
 * accounts or a toast for other errors. The vibrator is cancelled in onDestroy.
 */
package com.lanlatix.weparty.account.login.email

import android.content.Context
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import applog.Logger
import resource.string
import app.common.base.Result2 as Result
import toast.showError as toast
import ui.jumpShake
import app.ui.visibility.hide

/**
 * 邮箱登录的基类 Activity
 *
 */

open class EmailBaseLoginActivity(
    private val thirdType: ThirdType,
) : BaseLoginActivity() {

    /**
     * Scoped to this activity and built by LoginViewModelFactory; the public getter below gives
     * other code the same instance.
     */
    private val emailViewModelLazy = viewModels<EmailViewModel> { LoginViewModelFactory() }

    val emailViewModel: EmailViewModel get() = emailViewModelLazy.value

    /**
     * Returns with only a log entry when the email is empty or passwordValid is false. Otherwise
     * the outcome arrives later through loginResult, whose observer dismisses the loading dialog
     * shown here.
     */
    fun loginWithEmail(emailStr: String, emailPwd: String, passwordValid: Boolean) {
        if (emailStr.isEmpty()) {
            Logger.e("tag_account_login_phone", "email login, login, email is null", null)
            return
        }
        if (!passwordValid) {
            Logger.e("tag_account_login_email", "email login, login, password invalid", null)
            return
        }

        showLoadingDialog()
        // A GOOGLE thirdType uses emailCodeLogin, and every other type uses emailLogin with the
        // same two arguments.
        if (thirdType.value == ThirdType.GOOGLE.value) {
            emailViewModel.emailCodeLogin(emailStr, emailPwd)
        } else {
            emailViewModel.emailLogin(emailStr, emailPwd)
        }
    }


    /**
     * Returns null here, so the failure shake is skipped unless a subclass overrides this.
     */
    open fun getPasswordEditText(): AppCompatEditText? {
        return null
    }

    /**
     * Looked up once on first use and may be null, hence the safe calls below.
     */
    private val vibrator by lazy {
        AppManager.getSystemService<Vibrator>(Context.VIBRATOR_SERVICE)
    }

    override fun observeViewModel() {
        emailViewModel.loginResult.observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Result.Success -> {
                    // The source type passed here is ThirdType.EMAIL, not the constructor's
                    // thirdType.
                    handleLoginResult(it.data, ThirdType.EMAIL, AccountLoginStatEvent.Source.LOGIN)
                    val view: View? = currentFocus
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                }

                is Result.Failed -> {
                    // Exceptions from the vibrator are swallowed, so a vibration failure cannot
                    // stop the shake and the message below.
                    try {
                        if (vibrator?.hasVibrator() == true)
                            vibrator?.vibrate(50)
                    } catch (e: Exception) {
                    }
                    getPasswordEditText()?.jumpShake(100)
                    // Three server codes map to fixed strings shown in a dialog. Any other code
                    // shows a toast and yields an empty string, which the check below uses to skip
                    // the dialog.
                    val message = when (it.error.serverCode) {
                        ServerCode.USER_BANNED.code -> {
                            R.string.account_email_banned.string()
                        }

                        ServerCode.ACCOUNT_DELETE.code -> {
                            R.string.account_email_deRegister.string()
                        }

                        ServerCode.EMAIL_UNREGISTER.code -> {
                            R.string.account_email_unregister.string()
                        }

                        else -> {
                            it.toast()
                            ""
                        }
                    }
                    if (message.isNotEmpty()) {
                        val fragmentManager: FragmentManager? = supportFragmentManager
                        if (fragmentManager != null) {
                            CommonDialog.newInstance(
                                null, null, message, 17, null, { }, true, null, null, true,
                                false, null, false, null, true, CommonThemeColor.WHITE.value,
                                0, null, 0, null, 0, 0, false, 0L
                            ).show(fragmentManager)
                        } else {
                            Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any vibration still running; errors are ignored so destruction completes.
        try {
            vibrator?.cancel()
        } catch (e: Exception) {
        }
    }
}
