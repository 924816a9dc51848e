/*
 * Shows a centered dialog for editing a user's note nickname and saving it through the profile
 * view model. The caller passes the current note, the uid and the display name in the arguments.
 * initViews reads them, wires the buttons, and then loads the note into the input.
 * NicknameTextWatcher keeps the counter label in step with the input and cuts any text beyond
 * MAX_CHAR_COUNT, working through the dialog's binding, so it acts only while the fragment reports
 * itself ready. Confirm sends the text and closes the dialog only on a non-failed result.
 */
package com.lanlatix.weparty.userprotect.dialog

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.userprotect.R
import databinding.DialogNoteNicknameBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import resource.color
import resource.str
import toast.ToastUtils

class NoteNicknameDialog :
    KeyboardBottomDialogFragment(R.layout.dialog_note_nickname) {

    companion object {
        const val KEY_NOTE_NAME = "KEY_NOTE_NAME"
        const val KEY_UID = "KEY_UID"
        const val KEY_NAME = "KEY_NAME"
        const val MAX_CHAR_COUNT = 20
    }

    private val binding by viewBinding(DialogNoteNicknameBinding::bind)
    /**
     * Resolved on first use against the hosting activity; if it is null, confirm does nothing.
     */
    private val profileViewModel by createLazy {
        ProfileModule.getProfileViewModel(requireActivity())
    }

    override fun resetWindowAttributes(window: android.view.Window) {
        super.resetWindowAttributes(window)
        // The attributes are assigned back so the window applies the centered gravity after the
        // base class setup.
        window.attributes = window.attributes.apply { gravity = Gravity.CENTER }
    }

    override fun getDimAmount(): Float = 0.5f

    override fun initViews() {
        super.initViews()
        dialog?.setCanceledOnTouchOutside(false)
        val nickNameStr = arguments?.getString(KEY_NOTE_NAME) ?: ""
        // Missing arguments fall back to an empty note, uid 0 and an empty title.
        val uid = arguments?.getLong(KEY_UID) ?: 0L
        val nameStr = arguments?.getString(KEY_NAME) ?: ""
        binding.etNickName.addTextChangedListener(NicknameTextWatcher(this))
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            profileViewModel?.let { viewModel ->
                viewModel.sendMessage(
                    uid, binding.etNickName.text.toString()
                ).observe(viewLifecycleOwner) {
                    // A failure shows its message and keeps the dialog open for another try; every
                    // other result counts as success.
                    if (it is Result2.Failed) {
                        ToastUtils.showMsg(it.error.msg)
                    } else {
                        ToastUtils.showResId(com.lanlatix.weparty.R.string.common_success, 0)
                        dismiss()
                    }
                }
            }
        }
        binding.tvTitle.text = nameStr
        // Set after the watcher is attached, so loading the note already fills the counter: a
        // 6-character note shows 6/20, and an over-long note is cut to 20.
        binding.etNickName.setText(nickNameStr)
    }

    override fun onResume() {
        super.onResume()
        binding.etNickName.requestFocus()
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    class NicknameTextWatcher(
        private val fragment: NoteNicknameDialog
    ) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NicknameTextWatcher.NoOpInvocationHandler
    ) as TextWatcher {

        object NoOpInvocationHandler : InvocationHandler {
            /**
             * Returns Unit for every call, which suits the void callbacks beforeTextChanged and
             * onTextChanged.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? = Unit
        }

        override fun afterTextChanged(s: Editable) {
            if (!fragment.isFragmentReady()) {
                return
            }
            val str = s.toString()
            val length = str.length
            val rightStr = "$length/$MAX_CHAR_COUNT"
            // Empty input shows a plain 0/20 without the color span.
            if (TextUtils.isEmpty(str)) {
                fragment.binding.tvInputNum.text = rightStr
            } else {
                // Truncating with setText re-enters afterTextChanged with 20 characters, and that
                // second pass updates the counter, so this pass only shows the toast and returns.
                if (length > MAX_CHAR_COUNT) {
                    fragment.binding.etNickName.run {
                        setText(s.subSequence(0, MAX_CHAR_COUNT))
                        setSelection(MAX_CHAR_COUNT)
                    }
                    ToastUtils.showMsg(
                        str(com.lanlatix.weparty.userprotect.R.string.nickname_input_limit,
                            MAX_CHAR_COUNT.toString())
                    )
                    return
                }
                // Only the count is colored: for 7 characters rightStr is 7/20, indexOf gives 0,
                // and the span covers 0 to 1.
                val span = SpannableStringBuilder(rightStr)
                val start = rightStr.indexOf(length.toString())
                if (start >= 0) {
                    span.safeSetSpan(
                        ForegroundColorSpan(color(com.lanlatix.weparty.R.color.color_222222)),
                        start,
                        start + length.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                fragment.binding.tvInputNum.text = span
            }
        }
    }
}
