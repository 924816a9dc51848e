package com.lanlatix.frame.commonui.widget

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.BaseActivity
import keyboard.SoftKeyboardListener

/**
 * A bottom dialog with a text field: the window resizes above the soft keyboard, and
 * onKeyboardChange reports the keyboard showing or hiding while the dialog's view exists.
 */
open class KeyboardBottomDialogFragment(@LayoutRes layoutRes: Int) : BottomDialogFragment(layoutRes),
    SoftKeyboardListener.OnKeyboardChangeListener {

    private var keyboardListener: SoftKeyboardListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardListener = SoftKeyboardListener(requireActivity()).also { it.listener = this }
    }

    override fun onDestroyView() {
        keyboardListener?.detach()
        keyboardListener = null
        super.onDestroyView()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onKeyboardChange(visible: Boolean, keyboardHeight: Int) {
    }
}
