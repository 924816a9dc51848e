/*
 * Shows whether an email is bound to the account by reading an EmailState stored as JSON in
 * SettingPref.emailStr and switching the icon, background, hint text, title and account views
 * between a bound and an unbound look. updateBindState does that work; it is called from
 * initViews, on every onResume, and by EmailUnbindAction after an unbind succeeds. The click
 * listeners on titleText and contentLayout get this activity.
 */
package com.lanlatix.weparty.account.login.email

import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import resource.ResourceUtils
import app.account.ui.ProfileHeaderBinding
import applog.AppLog
import app.ui.visibility.ViewVisibilityUtils
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.BindState
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.setting.data.EmailState
import com.google.gson.reflect.TypeToken
import statusbar.StatusBarHelper

class EmailBindActivity : BaseActivity() {

    private val binding: ProfileHeaderBinding by viewBinding(ProfileHeaderBinding::inflate)

    /**
     * Public because EmailUnbindAction reads it to send the unbind request.
     */
    val emailViewModel : EmailViewModel by viewModels { LoginViewModelFactory() }
    private var bound : Boolean = false
    private var mailAccount : String ?= ""
    /**
     * Holds a BindState code. It is public and EmailUnbindAction writes to it, but updateBindState
     * always sets it again from the stored JSON.
     */
    var bindState : Int = BindState.EMAIL_UNBIND.state

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        updateBindState()
        binding.titleText.setOnClickListener(EmailUnbindClickListener(this))
        binding.contentLayout.setOnClickListener(EmailBindClickListener(this))

    }
    fun updateBindState() {
        // A parse error is logged and gives null, which is shown the same way as having no stored
        // state: unbound.
        val emailState: EmailState? = try {
            val type = object : TypeToken<EmailState>() {}.type
            getGson().fromJson(SettingPref.emailStr, type)
        } catch (e: Exception) {
            AppLog.log(tag = "tag_gson", msg = "froJsonErrorNull, e:$e")
            null
        }
        // Both a null state and a null status count as unbound.
        bound = emailState?.status ?: false
        mailAccount = emailState?.mailAccount
        // bindState depends only on bound, so the else-if branch below always runs when the email
        // is not bound.
        bindState =  if(bound) BindState.EMAIL_BIND.state else BindState.EMAIL_UNBIND.state
        if(bindState == BindState.EMAIL_BIND.state){
            binding.icon.setImageResource(R.drawable.account_email_low_risk)
            binding.divider.setBackgroundResource(R.drawable.account_email_state_bind_bg)
            binding.closeText.text = ResourceUtils.getString(R.string.account_email_account_bind_hint)
            binding.topBar.setTitle(ResourceUtils.getString(R.string.account_email_binding))
            ViewVisibilityUtils.show(binding.subtitle)
            ViewVisibilityUtils.show(binding.titleText)
            ViewVisibilityUtils.show(binding.marqueeText)
            binding.subtitle.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF00E0D7))
            // Left-to-right mark before '@' keeps the address order in RTL text
            mailAccount = mailAccount?.replace("@","\u200e@")
            binding.marqueeText.text = mailAccount
        }else if(bindState == BindState.EMAIL_UNBIND.state){
            binding.icon.setImageResource(R.drawable.account_email_hight_risk_ic)
            binding.divider.setBackgroundResource(R.drawable.account_email_state_unbind_bg)
            binding.closeText.text = ResourceUtils.getString(R.string.account_email_account_unbind_hint)
            binding.topBar.setTitle(ResourceUtils.getString(R.string.account_email_account_binding))
            ViewVisibilityUtils.hide(binding.titleText)
            ViewVisibilityUtils.hide(binding.subtitle)
            ViewVisibilityUtils.hide(binding.marqueeText)
            // The color is set while the view is hidden, so the subtitle is grey the next time it
            // is shown.
            binding.subtitle.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_AAAAAA))
        }
    }
    override fun onPreCreate() {
        Router.inject(this)
    }
    override fun onResume() {
        super.onResume()
        // Reads the stored state again on every resume, so changes to SettingPref.emailStr made
        // while the activity was paused are shown.
        updateBindState()
    }
}
