/*
 * Screen where a phone user sets a password. injectParams fills the intent-derived fields through
 * the router. onPreInit builds the footer and password components from one inflated binding.
 * onInitComponents shows that binding and attaches NextButtonClickListener, which reads those
 * fields, passwordInputComp and the view model.
 */
package com.lanlatix.weparty.account.login.password

import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.LoginFooterComponent
import com.lanlatix.weparty.account.login.component.PasswordLoginComponent
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import app.account.ui.ButtonPanelBinding
import statusbar.StatusBarHelper
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory

class SetPasswordActivity : BaseLoginActivity() {

    // Filled from the intent extras by SetPasswordActivity_IBinder
    var loginResult: LoginResult? = null

    var countryCode: String? = null

    var phoneNumber: String? = null

    var statSource: AccountLoginStatEvent.Source? = null

    /**
     * Assigned only in onPreInit; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var passwordInputComp: PasswordLoginComponent

    /**
     * The lazy value is unsynchronized, and both hooks get the same instance, so the components
     * and the content view share one view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ButtonPanelBinding.inflate(layoutInflater)
    }

    val loginViewModel by viewModels<LoginViewModel> {
        LoginViewModelFactory()
    }

    override fun onPreInit() {
        val footerBinding = binding.body
        LoginFooterComponent(this, footerBinding).registerLifecycle()
        val passwordInputBinding = binding.header
        val nextButton = binding.button
        // The next button is given to the password component as well as getting the click listener
        // in onInitComponents.
        passwordInputComp = PasswordLoginComponent(this, passwordInputBinding, nextButton).also { it.registerLifecycle() }
    }

    override fun onInitComponents() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.button.setOnClickListener(NextButtonClickListener(this))
    }

    override fun injectParams() {
        Router.inject(this)
    }
}
