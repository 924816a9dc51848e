package com.lanlatix.frame.commonui.dialogfragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Shows a new dialog of type [T] on this manager, with the arguments [args] puts in its bundle
 * (the dialog is made through its no-argument constructor, as routed dialogs are).
 */
inline fun <reified T : BaseDialogFragment> FragmentManager.show(args: Bundle.() -> Unit = {}) {
    val dialog = T::class.java.newInstance()
    dialog.arguments = Bundle().apply(args)
    dialog.show(this)
}
