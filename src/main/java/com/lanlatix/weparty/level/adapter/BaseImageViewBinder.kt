/*
 * Binds a single image row whose height can come from the item. When the item gives a positive
 * height, the image view takes that height and loads the URL through setImageUrl. Otherwise it
 * falls back to the height the inflated layout declared and loads the URL parsed as a Uri.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import binding.ItemLevelBaseImageBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.level.BaseLevelImageData

class BaseImageViewBinder : ItemViewBinder<BaseLevelImageData, BindingViewHolder<ItemLevelBaseImageBinding>>() {

    /**
     * Holds ivPic's layout-declared height, read at inflation and shared by all holders; it stays
     * WRAP_CONTENT until the first holder is created.
     */
    private var layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelBaseImageBinding> {
        val binding = ItemLevelBaseImageBinding.inflate(inflater, parent, false)
        layoutHeight = binding.ivPic.layoutParams.height
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelBaseImageBinding>, item: BaseLevelImageData) {
        val height = item.imageHeight
        val imgUrl = item.imgUrl
        // The height is set on every bind because a recycled view may still carry an earlier
        // item's height; for example, 0 or -5 restores layoutHeight.
        if (height > 0) {
            holder.binding.ivPic.updateLayoutParams {
                this.height = item.imageHeight
            }
            holder.binding.ivPic.setImageUrl(imgUrl)
        } else {
            holder.binding.ivPic.updateLayoutParams {
                this.height = layoutHeight
            }
            holder.binding.ivPic.setImageURI(imgUrl.toUri(), true)
        }
    }
}
