/*
 * A dialog where the user types a custom ID of at most 12 characters for a backpack item and
 * submits it. As the user types, TextCountWatcher copies the text into a preview, shows a
 * character count and enables confirm only when the field has text. On confirm, input starting
 * with "0" is rejected; any other input is sent with packageInfo to the activity-scoped
 * BackpackViewModel, and the dialog closes once a result arrives. The keyboard is shown on each
 * resume and hidden on confirm and when the view is destroyed.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.databinding.DialogLetterIdOperationBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import keyboard.KeyboardUtils as KeyboardHelper
import toast.ToastUtils
import app.ui.visibility.setVisible
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class LetterIdOperationDialog : BaseDialogFragment(R.layout.dialog_letter_id_operation) {

    companion object {
        const val MAX_ID_COUNT = 12
    }

    /**
     * If this is still null when confirm is clicked, the click does nothing.
     */
    var packageInfo: UserPackageInfo? = null

    private val binding: DialogLetterIdOperationBinding by viewBinding(DialogLetterIdOperationBinding::bind)
    /**
     * Scoped to the host activity, so the request runs through the same BackpackViewModel instance
     * the activity holds.
     */
    private val backpackViewModel: BackpackViewModel by activityViewModels { BackpackViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Caps input at MAX_ID_COUNT characters, which also bounds the counter at "12/12".
        binding.etEnterCustomId.filters = arrayOf(InputFilter.LengthFilter(MAX_ID_COUNT))
        binding.etEnterCustomId.addTextChangedListener(TextCountWatcher(this))
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onConfirmClick() {
        val info = packageInfo ?: return
        KeyboardHelper.hideKeyboard(binding.etEnterCustomId)
        val letterId = binding.etEnterCustomId.text.toString()
        // Only a leading zero is rejected. For example, "0123" shows a tip and the dialog stays
        // open, while "1230" is submitted.
        if (letterId.startsWith("0")) {
            ToastUtils.showToast(com.lanlatix.weparty.R.string.store_id_start_with_0_tip, 0)
        } else {
            // Observed with the view's lifecycle, so the callback stops once the view is
            // destroyed. The dialog dismisses only after a result arrives, whatever that result
            // is.
            backpackViewModel.usePackageLetterId(info, letterId).observe(viewLifecycleOwner) {
                ToastUtils.showResult(it)
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back when the dialog returns to the
        // foreground.
        showKeyboard()
    }

    private fun showKeyboard() {
        KeyboardHelper.showKeyboard(binding.etEnterCustomId, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the keyboard is hidden however the dialog's view is torn
        // down, not only through confirm.
        val lifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardHelper.hideKeyboard(binding.etEnterCustomId)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303 dp converted to pixels; the height follows the content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Dims the content behind the centered dialog to 70%.
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    private fun updateConfirmBtnStatus() {
        val length = binding.etEnterCustomId.text.toString().length
        // Any non-empty text enables confirm; the leading-zero rule is checked later, on click.
        binding.tvConfirm.isEnabled = length > 0
    }

    // Answers every proxied call without doing anything.
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    private class TextCountWatcher(
        private val dialog: LetterIdOperationDialog
    ) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher) {

        override fun afterTextChanged(s: Editable) {
            // For example, typing "abc" sets the preview to "abc" and the counter to "3/12".
            // Clearing the field hides the counter and disables confirm.
            dialog.binding.tvPreviewId.text = s.toString()
            dialog.binding.tvTextCount.setVisible(s.isNotEmpty())
            dialog.binding.tvTextCount.text = "${s.length}/$MAX_ID_COUNT"
            dialog.updateConfirmBtnStatus()
        }
    }
}
