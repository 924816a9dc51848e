/*
 * Shows a cancelable progress dialog with an optional message. onViewCreated reads text once, so
 * text must be set before the view is created. onCancelListener is attached inside
 * resetWindowAttributes, so it has to be set before that runs. onDismissListener runs after each
 * dismiss.
 */
package com.lanlatix.frame.commonui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding3.TextOnlyBinding3
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.ScreenUtil

class ProgressDialog : BaseDialogFragment(R.layout.layout_progress_dialog) {

    override fun getCancelable() = true

    override val fgTag: String = TAG

    var text: CharSequence? = null

    var onDismissListener: (() -> Unit)? = null

    private val binding: TextOnlyBinding3 by viewBindings(ProgressDialogBinder)

    var onCancelListener: DialogInterface.OnCancelListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or empty text hides the text view entirely.
        if (text.isNullOrEmpty()) {
            binding.text.visibility = View.GONE
        } else {
            binding.text.visibility = View.VISIBLE
            binding.text.text = text
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width wraps the content, and the height is fixed at 120 dp converted to pixels.
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ScreenUtil.dpToPx(120F),
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        // A dim amount of 0 leaves the content behind the dialog undimmed, which matches the
        // transparent background.
        params?.dimAmount = 0f

        window.attributes = params
        // If dialog is null at this point, the cancel listener is not attached.
        dialog?.setOnCancelListener(onCancelListener)
    }

    companion object {
        const val TAG = "ProgressDialog"
    }
}
