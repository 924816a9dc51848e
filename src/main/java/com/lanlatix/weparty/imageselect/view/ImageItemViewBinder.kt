/*
 * Renders image cells for the picker grid. Each cell shows a thumbnail, a GIF badge, and a
 * selection counter. Whether the mask, check area and counter appear is fixed per binder by
 * selectable, so it is set once when the holder is created. Each bind sets two listeners: tapping
 * the cell goes to ImageItemClickListener (crop or preview), and tapping the check area goes to
 * MediaItemClickListener with the holder.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.getFileUri
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.model.ImageInfo
import app.ui.binding11.CardItemBinding
import imagefile.isGifFile as isGif

class ImageItemViewBinder(val activity: ImageSelectActivity, val selectable: Boolean) : ItemViewBinder<ImageInfo, BindingViewHolder<CardItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CardItemBinding> {
        val root = inflater.inflate(R.layout.item_image, parent, false)
        val binding = CardItemBinding.bind(root)
        // These views stay visible or hidden for the holder's whole life, because selectable never
        // changes for this binder.
        binding.vMask.isVisible = selectable
        binding.vCheckArea.isVisible = selectable
        binding.tvCount.isVisible = selectable
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CardItemBinding>, item: ImageInfo) {
        // If no file uri is produced, a null URL is set, which replaces any recycled image.
        holder.binding.imageIv.setImageUrl(item.filePath.getFileUri()?.toString())
        holder.binding.icon.isVisible = item.filePath.isGif()
        holder.binding.root.setOnClickListener(ImageItemClickListener(this, item))
        // The holder is passed rather than the item, so the listener works from the holder's
        // current state.
        holder.binding.vCheckArea.setOnClickListener(MediaItemClickListener(this, holder))
        // A checked item shows its selection order; for example, number 3 shows "3" in the
        // selected style. An unchecked item clears both the text and the selected state, so a
        // recycled holder does not keep an old count.
        if (item.isChecked) {
            holder.binding.tvCount.text = item.number.toString()
            holder.binding.tvCount.isSelected = true
        } else {
            holder.binding.tvCount.text = ""
            holder.binding.tvCount.isSelected = false
        }
    }
}
