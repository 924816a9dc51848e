/*
 * Inflates one row layout for each UploadFileItem and switches it between an add-button face and a
 * photo face. Each bind sets fresh click listeners, because holders are reused across items. These
 * listeners route back into the owning UploadFileAddView.
 */
package com.lanlatix.frame.commonui.widget.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemUploadFileBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

class UploadFileItemBinder(
    val callback: UploadFileAddView,
) : ItemViewBinder<Any, BindingViewHolder<*>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<*> {
        val binding = ItemUploadFileBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: Any) {
        // Any item that is not an UploadFileItem makes this cast throw.
        item as UploadFileItem
        (holder.binding as ItemUploadFileBinding).apply {
            if (item.addBtn) {
                clAdd.visibility = View.VISIBLE
                clPhoto.visibility = View.GONE
                clAdd.setOnClickListener(AddButtonClickListener(this@UploadFileItemBinder))
            } else {
                clAdd.visibility = View.GONE
                clPhoto.visibility = View.VISIBLE
                // Only the network uri is shown here, and path is not used.
                ivPhoto.setImageUrl(item.uri)
                // ivDelete removes this item via addItem, while a tap on ivPhoto reports URLs and
                // the index via removeItem.
                ivDelete.setOnClickListener(PhotoClickListener(this@UploadFileItemBinder, item))
                ivPhoto.setOnClickListener(DeleteButtonClickListener(this@UploadFileItemBinder, holder))
            }
        }
    }
}
