/*
 * Passes a tap to the view's UploadCallback.onAddClick, and is skipped while no callback is set.
 */
package com.lanlatix.frame.commonui.widget.upload

import android.view.View

class AddButtonClickListener(
    private val binder: UploadFileItemBinder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.callback.callback?.onAddClick()
    }
}
