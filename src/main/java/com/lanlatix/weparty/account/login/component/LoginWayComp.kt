/*
 * Shows only the login buttons whose ThirdType appears in loginWays, and hides the phone button in
 * every case. A Facebook or Google tap goes through trackAndLogin, which reports a click
 * statistic, shows a loading dialog and starts the login on loginViewModel. The email tap reports
 * its own statistic and hands off to EmailLoginClickListener. Results return through
 * authResultLiveData, whose observer dismisses the dialog and either passes success to
 * BaseLoginActivity or shows an error.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.ThirdTypeConverter
import kotlinx.coroutines.launch
import app.account.ui.LoginMethodsBinding
import app.common.base.Result2
import com.lanlatix.weparty.account.constant.AccountLoginAuthCancelError
import toast.showError as toast

class LoginWayComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LoginMethodsBinding,
    private val loginWays: HashSet<ThirdType>,
) : ViewComponent(lifecycleOwner) {
    /**
     * This view model is shared by the click path, which starts logins, and the observer in
     * onCreate, which receives their results.
     */
    val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }
    override fun onCreate() {
        super.onCreate()
        binding.phoneButton.visibility = View.GONE
        if (loginWays.contains(ThirdType.FB)) {
            binding.facebookButton.visibility = View.VISIBLE
        } else {
            binding.facebookButton.visibility = View.GONE
        }
        if (loginWays.contains(ThirdType.GOOGLE)) {
            binding.googleButton.visibility = View.VISIBLE
        } else {
            binding.googleButton.visibility = View.GONE
        }
        if (loginWays.contains(ThirdType.EMAIL)) {
            // EMAIL membership controls twitterButton, which is the button the email handler below
            // is attached to.
            binding.twitterButton.visibility = View.VISIBLE
        } else {
            binding.twitterButton.visibility = View.GONE
        }
        // These listeners are registered inside coroutines launched on lifecycleScope rather than
        // directly.
        lifecycleScope.launch {
            binding.facebookButton.setOnClickListener { trackAndLogin(this@LoginWayComp, ThirdType.FB) }
        }
        lifecycleScope.launch {
            binding.googleButton.setOnClickListener { trackAndLogin(this@LoginWayComp, ThirdType.GOOGLE) }
        }
        // The listener is empty, so a tap on the phone button does nothing.
        binding.phoneButton.setOnClickListener {
        }
        // The email tap reports the statistic event, then opens the email login page.
        binding.twitterButton.setOnClickListener {
            val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.typeKey.set(AccountLoginStatEvent.Type.EMAIL)
            // A login source is reported only when the host is a BaseLoginActivity; otherwise it
            // is null.
            event.sourceKey.set(if (activity is BaseLoginActivity) BaseLoginActivity.getLoginSource() else null)
            event.report()
            EmailLoginClickListener(this).onClick(it)
        }
        loginViewModel.authResultLiveData.observe(this) { (type, result, source) ->
            // The sign-in result goes on to the login screen, which routes to registration or home.
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // A Success goes to handleLoginResult. A Failed result carrying
            // AccountLoginAuthCancelError is silent, and any other Failed result is shown through
            // toast. Every result dismisses the dialog first.
            if (result is Result2.Success) {
                (activity as? BaseLoginActivity)?.handleLoginResult(result.data, type, source)
            } else if (result is Result2.Failed && result.error !is AccountLoginAuthCancelError) {
                result.toast()
            }
        }
    }

    companion object {
        private fun trackAndLogin(component: LoginWayComp, type: ThirdType) {
            // With no activity, it returns before reporting or showing the dialog, so no statistic
            // is sent and no login starts.
            val activity = component.activity ?: return
            val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.typeKey.set(ThirdTypeConverter.toStatType(type))
            event.sourceKey.set(if (component.activity is BaseLoginActivity) BaseLoginActivity.getLoginSource() else null)
            event.report()
            (activity as? BaseActivity)?.showLoadingDialog()
            component.loginViewModel.loginWithThirdType(type, activity)
        }
    }

}
