/*
 * Tapping drops the captured item from the list through UploadFileAddView.addItem, which also
 * restores a leading add button.
 */
package com.lanlatix.frame.commonui.widget.upload

import android.view.View

class PhotoClickListener(
    private val binder: UploadFileItemBinder,
    private val item: UploadFileItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.callback.addItem(item)
    }

}
