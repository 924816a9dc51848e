package com.lanlatix.frame.commonui.widget

import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor

/**
 * Shows the app's common confirm dialog (default confirm and cancel buttons) over this fragment,
 * with [message] centred; [onPositive] runs on confirm. Returns the dialog, or null when the
 * fragment is no longer added.
 */
fun Fragment.showNormalDialog(
    @ColorInt themeColor: Int = CommonThemeColor.WHITE.value,
    title: CharSequence? = null,
    message: CharSequence?,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
): CommonDialog? {
    if (!isAdded) return null
    val dialog = CommonDialog.newInstance(
        null, title, message, Gravity.CENTER,
        null, onPositive, true,
        null, onNegative, true,
        true, null, true, null, true,
        themeColor, 0, null, 0, null, 0, 0, false, 0L
    )
    dialog.show(childFragmentManager)
    return dialog
}
