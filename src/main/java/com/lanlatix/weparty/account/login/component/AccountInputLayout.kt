/*
 * Provides an account entry field built from InputFieldBinding, with a text field, a code label
 * and two icons, which switches between account mode and verification-code mode. The init blocks
 * attach listener objects that each receive this layout, cap input at 64 characters and start in
 * account mode. setCodeEnable switches modes, while updateCountDown and the color setters drive
 * the label's text, enabled state and color. Callers read accountContent and check it with
 * isEmailValid or isAccountLengthValid. inputCallback, googleAccountOpen and codeEnabled are
 * internal, so other classes in this module can read them.
 */
package com.lanlatix.weparty.account.login.component

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.account.R
import java.util.regex.Pattern
import resource.ResourceUtils
import app.account.ui.InputFieldBinding
import app.ui.visibility.hide
import app.ui.visibility.show

class AccountInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val binding =
        InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // The LengthFilter is installed here before the later init block runs, so the field is
        // capped at 64 characters from the start unless setInputLength is called again.
        setInputLength(64)
    }

    /**
     * Holds the caller's lambda set through setInputCallback and is cleared on detach.
     */
    internal var inputCallback: ((String) -> Unit)? = null
    /**
     * Set only by setGoogleAccountOpen, so it always matches the icon currently shown on
     * rightIcon.
     */
    internal var googleAccountOpen = false
    var codeClickListener: AccountInputListener? = null
    /**
     * Set only by setCodeEnable and false until it is called, meaning the view starts in account
     * mode.
     */
    internal var codeEnabled = false

    companion object {
        const val DEFAULT_INT = 0
    }

    val accountContent: String
        get() = binding.inputEdit.text.toString().trim()

    init {
        binding.inputEdit.addTextChangedListener(AccountInputTextWatcher(this))
        binding.leftIcon.setOnClickListener(ClearInputClickListener(this))
        // The label forwards taps to codeClickListener through setThrottledClickListener with a
        // 1000 ms interval, and does nothing if no listener is set.
        binding.label.setThrottledClickListener(1000L) {
            codeClickListener?.onCodeClick()
        }
        binding.rightIcon.setOnClickListener(EmailExpandClickListener(this))
        binding.inputEdit.onFocusChangeListener = AccountFocusChangeListener(this)
        // Applies account-mode direction before any setCodeEnable call.
        setInputLocal(false)
        binding.inputEdit.maxEms = 64
    }

    // Code input follows the locale direction; account input stays left-to-right.
    private fun setInputLocal(codeEnable: Boolean) {
        if (codeEnable) {
            binding.inputEdit.textDirection = View.TEXT_DIRECTION_LOCALE
            binding.inputEdit.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        } else {
            binding.inputEdit.textDirection = View.TEXT_DIRECTION_LTR
            binding.inputEdit.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    fun isEmailValid(): Boolean {
        val regex =
            "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,7}$"
        return Pattern.compile(regex).matcher(accountContent).matches()
    }

    fun updateCountDown(time: Int) {
        // The countdown text is always written first and is replaced when time reaches 0. At 5,
        // the label shows the count and is disabled; at 0, it is enabled, shows the resend string
        // and gets the dark color.
        binding.label.text = ResourceUtils.getString(R.string.account_login_email_code_count, time)
        if (time == 0) {
            binding.label.isEnabled = true
            binding.label.text = ResourceUtils.getString(R.string.account_resend)
            this.setCodeCountDownColor(false)
        } else {
            binding.label.isEnabled = false
        }
    }

    fun isAccountLengthValid(): Boolean {
        // This counts the raw text, including surrounding spaces, so it can differ from
        // accountContent. Null text counts as 0, and the range 6 to 64 is inclusive.
        return (binding.inputEdit.text?.length ?: 0) in 6..64
    }

    fun setInputCallback(callback: (String) -> Unit) {
        inputCallback = callback
        // Calls the callback immediately with the current content so the caller starts from the
        // field's present state.
        callback(accountContent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputCallback = null
    }

    fun setCodeCountDownColor(isFocus: Boolean = false) {
        // false selects color_FF333333 and true selects color_CCCCCC.
        if (!isFocus) {
            binding.label.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF333333))
        } else {
            binding.label.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
        }
    }

    fun setCodeEnable(enable: Boolean = false) {
        codeEnabled = enable
        if (enable) {
            // Code mode uses a maxEms of 6 and shows the label; account mode restores 64 and hides
            // it. Text direction follows from setInputLocal.
            binding.inputEdit.maxEms = 6
            binding.label.show()
        } else {
            binding.inputEdit.maxEms = 64
            binding.label.hide()
        }
        setInputLocal(codeEnable = enable)
    }

    fun setCodeTextColor(isValid: Boolean = false) {
        // The label's enabled state and color change together, so a disabled label always shows
        // color_CCCCCC.
        binding.label.isEnabled = isValid
        if (isValid) {
            binding.label.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF333333))
        } else {
            binding.label.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
        }
    }

    fun setEmailGoogleAccount(isShow: Boolean) {
        if (isShow) {
            binding.rightIcon.show()
        } else {
            binding.rightIcon.hide()
        }
    }

    fun setGoogleAccountOpen(open: Boolean) {
        googleAccountOpen = open
        if (open) {
            // An open list shows the close icon and a closed list shows the open icon.
            binding.rightIcon.setImageResource(R.drawable.account_email_list_close_ic)
        } else {
            binding.rightIcon.setImageResource(R.drawable.account_email_list_open_ic)
        }
    }

    fun setHint(hintStr: String) {
        binding.inputEdit.hint = hintStr
    }

    fun setInputLength(length: Int) {
        // Replaces the entire filter array, which drops any filter set earlier.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /**
     * Called with no argument, this switches the field to numeric input.
     */
    fun setInputType(type: Int = InputType.TYPE_CLASS_NUMBER) {
        binding.inputEdit.inputType = type
    }
}
