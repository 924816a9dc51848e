/*
 * Binds each ShareItemData into an item_share cell that is a quarter of the screen wide. Copy-link
 * items get a fixed icon, label and CopyLinkClickListener. Other items take their icon and label
 * from ShareChannelResources and get a ShareChannelClickListener. Both listeners call back into
 * the owning BottomShareDialog.
 */
package com.lanlatix.weparty.share.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemShareBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.share.data.ShareItemData
import app.ui.visibility.hide
import app.ui.visibility.show
import resource.ResourceUtils
import app.share.ShareChannelResources

class ShareItemAdapter(val shareItemClick: BottomShareDialog) :
    ItemViewBinder<ShareItemData, BindingViewHolder<ItemShareBinding>>() {

    interface ItemClickListener {
        fun onItemClick(shareChannel: ShareChannel?, isCopyLink: Boolean)
    }

    companion object {
        /**
         * Evaluated once when the companion loads, using integer division: a 1080 px screen gives
         * 270. Later width changes are not picked up.
         */
        @JvmField
        val itemWidth = ScreenUtil.getScreenWidth() / 4
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemShareBinding> {
        val binding = ItemShareBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemShareBinding>, item: ShareItemData) {
        holder.binding.apply {
            val layoutParams = root.layoutParams
            layoutParams.width = itemWidth
            root.layoutParams = layoutParams
            // Only the SYSTEM channel hides ivShareIc. Every other channel, null included, shows
            // it.
            if (item.shareChannel == ShareChannel.SYSTEM) {
                ivShareIc.hide()
            } else {
                ivShareIc.show()
            }
            if (item.isCopyLink) {
                ivShare.setImageResource(R.drawable.share_copy_link_ic)
                tvShareTitle.text = ResourceUtils.getString(R.string.share_copy_link)
                root.setOnClickListener(CopyLinkClickListener(this@ShareItemAdapter, item))
            } else {
                // A non-copy item with a null channel sets nothing here. A recycled holder then
                // keeps the icon, title and listener from its previous bind.
                item.shareChannel?.let {
                    ivShare.setImageResource(ShareChannelResources.getShareIcon(it))
                    tvShareTitle.text = ShareChannelResources.getShareLabel(it)
                    root.setOnClickListener(ShareChannelClickListener(this@ShareItemAdapter, item))
                }
            }
        }
    }
}
