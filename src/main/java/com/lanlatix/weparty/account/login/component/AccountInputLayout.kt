package com.lanlatix.weparty.account.login.component

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.setThrottledClickListener
import com.lanlatix.weparty.account.R
import java.util.regex.Pattern
import resource.ResourceUtils
import app.account.ui.InputFieldBinding
import visibility.hide
import visibility.show

class AccountInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot = true, so the field views are children of this layout as soon as
     * the property initializer runs.
     */
    val binding =
        InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Runs before the property initializers below; it touches only binding, which is already
        // set, so the order holds.
        setInputLength(64)
    }

    private var inputCallback: ((String) -> Unit)? = null
    private var googleAccountOpen = false
    var codeClickListener: AccountInputListener? = null
    private var codeEnabled = false

    companion object {
        const val DEFAULT_INT = 0
    }

    val accountContent: String
        get() = binding.etAccount.text.toString().trim()

    init {
        binding.etAccount.addTextChangedListener(AccountInputTextWatcher(this))
        binding.ivClear.setOnClickListener(ClearInputClickListener(this))
        // The 1000 ms throttle drops repeat taps so one press asks for one code.
        binding.tvSend.setThrottledClickListener(1000L) {
            codeClickListener?.onCodeClick()
        }
        binding.ivEmailCloseExpand.setOnClickListener(EmailExpandClickListener(this))
        binding.etAccount.onFocusChangeListener = AccountFocusChangeListener(this)
        // Starts in account mode, matching codeEnabled = false and the 64 limit.
        setInputLocal(false)
        binding.etAccount.maxEms = 64
    }

    // Code input follows the locale direction; account input stays left-to-right.
    private fun setInputLocal(codeEnable: Boolean) {
        if (codeEnable) {
            binding.etAccount.textDirection = View.TEXT_DIRECTION_LOCALE
            binding.etAccount.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        } else {
            binding.etAccount.textDirection = View.TEXT_DIRECTION_LTR
            binding.etAccount.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    fun isEmailValid(): Boolean {
        val regex =
            "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,7}$"
        // The pattern is compiled on every call; the input is trimmed first, so leading or
        // trailing spaces do not fail the match.
        return Pattern.compile(regex).matcher(accountContent).matches()
    }

    /**
     * Time 0 ends the countdown: the button turns back on and shows the resend text in place of
     * the count.
     */
    fun updateCountDown(time: Int) {
        binding.tvSend.text = ResourceUtils.getString(R.string.account_login_email_code_count, time)
        if (time == 0) {
            binding.tvSend.isEnabled = true
            binding.tvSend.text = ResourceUtils.getString(R.string.account_resend)
            this.setCodeCountDownColor(false)
        } else {
            binding.tvSend.isEnabled = false
        }
    }

    fun isAccountLengthValid(): Boolean {
        // Counts the raw untrimmed text, unlike accountContent, so spaces count toward the 6..64
        // range; empty or null counts as 0.
        return (binding.etAccount.text?.length ?: 0) in 6..64
    }

    fun setInputCallback(callback: (String) -> Unit) {
        inputCallback = callback
        // Fires once at once with the current text, so a caller sees the initial state without
        // waiting for an edit.
        callback(accountContent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropped on detach so the callback does not keep its owner alive past the view.
        inputCallback = null
    }

    fun setCodeCountDownColor(isFocus: Boolean = false) {
        if (!isFocus) {
            binding.tvSend.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF333333))
        } else {
            binding.tvSend.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
        }
    }

    /**
     * Code mode narrows the field to 6 ems and shows the send button; account mode returns to 64
     * ems and hides it.
     */
    fun setCodeEnable(enable: Boolean = false) {
        codeEnabled = enable
        if (enable) {
            binding.etAccount.maxEms = 6
            binding.tvSend.show()
        } else {
            binding.etAccount.maxEms = 64
            binding.tvSend.hide()
        }
        setInputLocal(codeEnable = enable)
    }

    fun setCodeTextColor(isValid: Boolean = false) {
        binding.tvSend.isEnabled = isValid
        if (isValid) {
            binding.tvSend.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF333333))
        } else {
            binding.tvSend.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
        }
    }

    fun setEmailGoogleAccount(isShow: Boolean) {
        if (isShow) {
            binding.ivEmailCloseExpand.show()
        } else {
            binding.ivEmailCloseExpand.hide()
        }
    }

    fun setGoogleAccountOpen(open: Boolean) {
        googleAccountOpen = open
        if (open) {
            binding.ivEmailCloseExpand.setImageResource(R.drawable.account_email_list_close_ic)
        } else {
            binding.ivEmailCloseExpand.setImageResource(R.drawable.account_email_list_open_ic)
        }
    }

    fun setHint(hintStr: String) {
        binding.etAccount.hint = hintStr
    }

    /**
     * Replaces all filters, so any other InputFilter set earlier is dropped.
     */
    fun setInputLength(length: Int) {
        binding.etAccount.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setInputType(type: Int = InputType.TYPE_CLASS_NUMBER) {
        binding.etAccount.inputType = type
    }
}
