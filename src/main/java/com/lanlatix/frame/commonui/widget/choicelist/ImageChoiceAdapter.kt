/*
 * Binds each ImageChoiceModel into a square grid cell. The cell shows a checked or unchecked icon
 * and loads the image from the item's url. A click on the cell is handed to an ItemClickListener
 * built from this binder and the item. onItemClick takes the Int callback used for those clicks.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import databinding.ItemImageChoiceBinding

class ImageChoiceAdapter(val onItemClick: (Int) -> Unit) :
    ItemViewBinder<ImageChoiceModel, BindingViewHolder<ItemImageChoiceBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemImageChoiceBinding> {
        return BindingViewHolder(ItemImageChoiceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemImageChoiceBinding>, item: ImageChoiceModel) {
        val binder = holder.binding
        // Assigning the changed params back through the setter makes the view lay itself out again
        // at the new size.
        binder.root.layoutParams = binder.root.layoutParams.apply {
            height = itemSize
            width = itemSize
        }
        // Both branches set the icon on every bind. Without the else, a recycled holder would keep
        // the previous item's checked icon.
        if (item.isCheck) {
            binder.ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            binder.ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        // The url is passed as is, so an empty string goes straight to the image view.
        binder.ivImage.setImageUrl(item.url)
        binder.root.setOnClickListener(ItemClickListener(this, item))
    }

    /**
     * itemSize is computed once, when the companion is first used. Integer division drops the
     * remainder, for example (1080 - 126) / 3 = 318 px on a 1080 px screen at 3x density. The
     * value does not follow later changes in screen width.
     */
    companion object {
        // Three square items per row
        private val itemSize: Int = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(42F)) / 3
    }
}
