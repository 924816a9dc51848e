/*
 * Collects a new password twice and submits it either to bind an email account or to reset its
 * password, depending on the type passed in the arguments. newInstance stores the type and the
 * EmailCodeResult in a Bundle, and initViews reads them back, sets the titles and wires the submit
 * button. Both inputs re-check the button's enabled state on every edit. A click validates the
 * pair locally, then calls EmailViewModel and observes its result; a success closes the host
 * activity.
 */
package com.lanlatix.weparty.account.login.email.fragment

import android.os.Bundle
import android.text.Editable
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.account.R
import app.account.ui.PasswordSetBinding
import com.lanlatix.weparty.account.login.component.AccountInputListener
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.setting.data.EmailState
import listener.PasswordInputListener as InputListener
import keyboard.hideKeyboard
import resource.ResourceUtils as StringResources
import app.common.base.Result2 as Result
import toast.ToastUtils
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import java.util.regex.Pattern

class EmailPasswordFragment : BaseFragment(R.layout.fragment_email_password) ,
    AccountInputListener {

    companion object {
        /**
         * Bundle keys shared by newInstance and initViews; both sides must use the same constants
         * or the values read back fall to their defaults.
         */
        private const val PWD_TYPE = "account_email_set_password"
        private const val ACCOUNT_INFO = "account_email_bind_temp_token"

        /**
         * emailCodeInfo may be null; in that case the submit click only hides the keyboard and
         * sends nothing.
         */
        fun newInstance(pwdType: Int, emailCodeInfo: EmailCodeResult?): EmailPasswordFragment {
            return EmailPasswordFragment().apply {
                arguments = Bundle().apply {
                    putInt(PWD_TYPE, pwdType)
                    putParcelable(ACCOUNT_INFO, emailCodeInfo)
                }
            }
        }
    }

    private val emailViewModel : EmailViewModel by viewModels { LoginViewModelFactory() }

    private val binding: PasswordSetBinding by viewBinding(PasswordSetBinding::bind)

    /**
     * Overwritten in initViews, where missing arguments give 0 rather than this default.
     */
    private var pwdType:Int = EmailType.FRAGMENT_BIND_FIRST.type

    private var emailCodeInfo : EmailCodeResult?= null

    /**
     * Whole-string match: at least one ASCII letter, at least one digit and six or more
     * characters, so "abc123" passes while "abcdef" and "12345" fail.
     */
    private var regex: String = "^(?=.*[A-Za-z])(?=.*\\d).{6,}$"


    override fun initViews() {
        super.initViews()
        pwdType = arguments?.getInt(PWD_TYPE)?:0
        emailCodeInfo = arguments?.getParcelable(ACCOUNT_INFO)
        binding.topBar.setBackDrawable(com.lanlatix.frame.commonui.R.drawable.commonui_back_black_48_ic)
        // Only FRAGMENT_BIND_SECOND and FRAGMENT_BIND_FIRST change the texts; any other type keeps
        // the layout's own titles.
        if(pwdType == EmailType.FRAGMENT_BIND_SECOND.type){
            binding.topBar.setTitle(StringResources.getString(R.string.account_login_forget))
        } else if(pwdType == EmailType.FRAGMENT_BIND_FIRST.type){
            binding.topBar.setTitle(StringResources.getString(R.string.account_email_password_title))
            binding.hintText.text = StringResources.getString(R.string.account_email_password_title)
            binding.titleText.text = StringResources.getString(R.string.account_email_bind_state_bind)
        }

        // Consume clicks on the background
        binding.root.setOnClickListener { }
        binding.titleText.setOnClickListener {
            hideKeyboard(binding.root)
            // Stops before either request when no EmailCodeResult was passed, which also makes the
            // following !! calls non-null.
            emailCodeInfo ?: return@setOnClickListener
            // Every type other than FRAGMENT_BIND_FIRST takes the reset path.
            if(pwdType == EmailType.FRAGMENT_BIND_FIRST.type){
                bindEmail(emailCodeInfo!!)
            }else{
                resetEmailPwd(emailCodeInfo!!)
            }
        }

        binding.passwordInput.inputListener = object : InputListener{
            override fun onInputChanged(s: Editable) {
                getBtnEnable()
            }
        }
        binding.confirmInput.inputListener = object : InputListener{
            override fun onInputChanged(s: Editable) {
                getBtnEnable()
            }
        }
        binding.passwordInput.requestFocus()
        // Runs once at start so the button is disabled before the user types anything.
        getBtnEnable()
    }

    /**
     * Required by AccountInputListener; this screen has no clear, code or expand behaviour.
     */
    override fun onClearClick() {
    }

    override fun onCodeClick() {
    }

    override fun onEmailAccountExpand(expand: Boolean) {
    }

    /**
     * 绑定邮箱
     */
    private fun bindEmail(emailInfo: EmailCodeResult){
        val pass = binding.passwordInput.password
        val confirm = binding.confirmInput.password
        // Mismatch is checked before the pattern here, so two different weak passwords show the
        // mismatch toast; resetEmailPwd checks the other way round.
        if(pass != confirm) {
            ToastUtils.show(StringResources.getString(R.string.account_phone_password_confirm_password_no_valid))
            return
        }
        if (!pwdRegularValidation(pass) || !pwdRegularValidation(confirm)) {
            ToastUtils.show(StringResources.getString(R.string.account_login_email_set_password_warn))
            return
        }

        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed;
        // results that are neither Failed nor Success are ignored.
        emailViewModel.bindEmail(emailInfo, pass, ProfileModule.getSelfUid().toString()).observe(viewLifecycleOwner){
            if(it is Result.Failed){
                ToastUtils.show(it.error.msg)
                return@observe
            }
            if (it is Result.Success){
                val emailState = EmailState(true, emailInfo.mailAccount)
                // A null JSON result is stored as an empty string.
                val toJson = emailState.toJson() ?: ""
                // Saves the bound state and account so settings can show the email as bound.
                SettingPref.emailStr = toJson
                ToastUtils.show(StringResources.getString(R.string.account_email_bind_success))
               activity?.finish()
            }
        }
    }

    /**
     * 重置密码
     */
    private fun resetEmailPwd(emailInfo: EmailCodeResult){
        val pass = binding.passwordInput.password
        val confirm = binding.confirmInput.password
        if (!pwdRegularValidation(pass) || !pwdRegularValidation(confirm)) {
            ToastUtils.show(StringResources.getString(R.string.account_login_email_set_password_warn))
            return
        }
        if(pass != confirm) {
            ToastUtils.show(StringResources.getString(R.string.account_phone_password_confirm_password_no_valid))
            return
        }
        // Reads the password again from the input; it equals pass at this point.
        emailViewModel.resetEmailPwd(emailInfo, binding.passwordInput.password).observe(viewLifecycleOwner){
            if(it is Result.Failed){
                ToastUtils.show(it.error.msg)
                return@observe
            }
            if (it is Result.Success){
                activity?.finish()
            }
        }
    }

    private fun getBtnEnable() {
        // Enabled only while both inputs report a valid length; the letter and digit rule is
        // checked later, on click.
        binding.titleText.isEnabled = binding.passwordInput.isPasswordLengthValid() && binding.confirmInput.isPasswordLengthValid()
    }
    private fun pwdRegularValidation(pwd: String): Boolean {
        // The pattern is compiled anew on each call; matches() requires the whole password to fit,
        // not just a part of it.
        val p = Pattern.compile(regex)
        val m = p.matcher(pwd)
        return m.matches()
    }

}
