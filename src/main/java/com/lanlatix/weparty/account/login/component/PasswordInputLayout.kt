/*
 * Provides a password field built from PasswordFieldBinding and configured from
 * PasswordInputLayout styled attributes: background, text size, hint, hint color, font, and
 * whether to show the keyboard. The init block reads the attributes, recycles the array, then
 * applies the values and attaches the eye-icon click listener and a text watcher, each given this
 * layout. The password getter and isPasswordLengthValid read the field's current text, and
 * passwordVisible and inputListener are public for other classes to use.
 */
package com.lanlatix.weparty.account.login.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.account.R
import keyboard.KeyboardUtils
import listener.PasswordInputListener
import resource.ResourceUtils
import app.account.ui.PasswordFieldBinding

class PasswordInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding =
        PasswordFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts false and can be read or changed from outside this class.
     */
    var passwordVisible = false

    companion object {
        const val DEFAULT_INT = 0
    }

    init {
        val defaultBackGroundResId = R.drawable.account_email_input_bg
        // The 16dp default is converted to pixels because setTextSize below is called with
        // COMPLEX_UNIT_PX.
        val defaultTextSize = ScreenUtil.dpToPx(16f).toFloat()
        val defaultTextHintColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_CCCCCC)
        // The default background is applied unconditionally, then replaced below if the attribute
        // yields a nonzero resource id.
        setBackgroundResource(R.drawable.account_email_input_bg)
        context.obtainStyledAttributes(attrs, R.styleable.PasswordInputLayout).apply {
            val showKeyBoard = getBoolean(
                R.styleable.PasswordInputLayout_showKeyBoard, true
            )
            val passwordHint = getString(
                R.styleable.PasswordInputLayout_passwordHint
            )
            val inputBackGroundResId = getResourceId(
                R.styleable.PasswordInputLayout_background, defaultBackGroundResId
            )
            val inputTextSize = getDimension(
                R.styleable.PasswordInputLayout_textSize, defaultTextSize
            )
            val textHintColor = getInt(
                R.styleable.PasswordInputLayout_hintTextColor, defaultTextHintColor
            )
            // -1 marks a missing font, so the typeface is left unchanged in that case.
            val fontFamily = getResourceId(R.styleable.PasswordInputLayout_fontFamily, -1)
            // Every value is read into a local before recycle, so nothing after this line touches
            // the TypedArray.
            recycle()
            // Inside apply, this refers to the TypedArray, so the qualified label is needed to
            // pass the layout itself.
            binding.eyeIcon.setOnClickListener(PasswordInputVisibilityClickListener(this@PasswordInputLayout))
            if (inputBackGroundResId != DEFAULT_INT) {
                setBackgroundResource(inputBackGroundResId)
            }
            binding.passwordEdit.setHintTextColor(textHintColor)
            binding.passwordEdit.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, inputTextSize
            )
            // If the hint attribute is missing, the hint falls back to the account_password
            // string.
            binding.passwordEdit.hint =
                passwordHint ?: ResourceUtils.getString(R.string.account_password)
            binding.passwordEdit.addTextChangedListener(PasswordInputTextWatcher(this@PasswordInputLayout))
            // showKeyBoard defaults to true, so the keyboard is requested with 200 passed to
            // KeyboardUtils unless the attribute sets it false.
            if (showKeyBoard) {
                KeyboardUtils.showKeyboard(binding.passwordEdit, 200)
            }
            if (fontFamily != -1) {
                binding.passwordEdit.typeface =
                    ResourceUtils.getFont(fontFamily)
            }
        }
    }

    var inputListener: PasswordInputListener? = null

    val password: String
        get() = binding.passwordEdit.text.toString()

    fun isPasswordLengthValid(): Boolean {
        // Null text counts as 0, and the range 6 to 12 is inclusive: 5 characters fail, 12 pass
        // and 13 fail.
        return (binding.passwordEdit.text?.length ?: 0) in 6..12
    }
}
