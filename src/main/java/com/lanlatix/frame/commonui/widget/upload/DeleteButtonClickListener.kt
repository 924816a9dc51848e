/*
 * Hands the holder's adapter position, read at tap time, to UploadFileAddView.removeItem, which
 * reports URLs and an index without changing the list.
 */
package com.lanlatix.frame.commonui.widget.upload

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder

class DeleteButtonClickListener(
    private val binder: UploadFileItemBinder,
    private val holder: BindingViewHolder<*>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.callback.removeItem(holder.bindingAdapterPosition)
    }
}
