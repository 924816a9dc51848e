/*
 * Renders one row per image folder: a cover image, the folder name and its image count.
 * onBindViewHolder resets every view on each bind so recycled holders show only the current
 * folder. It attaches a FolderItemClickListener that gets both this binder and the folder, and
 * through the binder the activity.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.getFileUri
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import app.ui.binding11.TextImageBinding
import app.imagepicker.folder.FolderInfo

class FolderItemViewBinder(val activity: ImageSelectActivity) : ItemViewBinder<FolderInfo, BindingViewHolder<TextImageBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TextImageBinding> {
        val root = inflater.inflate(R.layout.item_image_folder, parent, false)
        val binding = TextImageBinding.bind(root)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TextImageBinding>, item: FolderInfo) {
        val info = item
        val coverPath = info.coverFilePath
        // With no cover path the image URL is set to null, so a recycled holder does not keep the
        // previous folder's cover.
        if (coverPath != null) {
            // getFileUri is called with a safe call, so a path that yields no uri also sets a null
            // URL.
            holder.binding.folderIv.setImageUrl(coverPath.getFileUri()?.toString())
        } else {
            holder.binding.folderIv.setImageUrl(null)
        }
        // Mind the view names: the folder name goes into subtitleText and the image count into
        // titleText.
        holder.binding.subtitleText.text = item.folderName
        holder.binding.titleText.text = item.imageCount.toString()
        holder.binding.root.setOnClickListener(FolderItemClickListener(this, item))
    }
}
