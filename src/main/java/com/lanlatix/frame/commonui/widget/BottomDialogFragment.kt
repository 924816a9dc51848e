package com.lanlatix.frame.commonui.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment

/**
 * A dialog that sits at the bottom of the screen, as wide as the screen and getHeight() tall.
 */
open class BottomDialogFragment(@LayoutRes private val layoutRes: Int) : BaseDialogFragment(layoutRes) {

    open fun getLayoutId(): Int = layoutRes

    /**
     * Height of the dialog window; WRAP_CONTENT unless a subclass sets it.
     */
    open fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDimAmount(): Float = 0.5f

    /**
     * Sets the dialog window to the given height, keeping it as wide as the screen.
     */
    fun setDialogAttributes(height: Int) {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
    }

    /** Shows the host page's progress dialog (a page that is no BaseActivity shows none). */
    fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getHeight())
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            dimAmount = getDimAmount()
        }
    }
}
