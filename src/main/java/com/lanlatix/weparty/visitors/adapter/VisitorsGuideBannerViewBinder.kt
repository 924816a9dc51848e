/*
 * Shows visitors in a banner: the optional item list goes to ItemBinderRouter, onCreateHolder
 * inflates the guide-banner layout into a BindingViewHolder, and onBindView loads the visitor's
 * avatar URL into that holder's image view.
 */
package com.lanlatix.weparty.visitors.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import banner.ItemBinderRouter
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.visitors.databinding.ItemVisitorsGuideBannerBinding
import visitors.list.VisitorListItem

class VisitorsGuideBannerViewBinder(
    list: List<VisitorListItem>? = null
) : ItemBinderRouter<VisitorListItem, BindingViewHolder<ItemVisitorsGuideBannerBinding>>(list) {
    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemVisitorsGuideBannerBinding> {
        // The view is not attached to parent here; only the holder is handed back.
        val binding = ItemVisitorsGuideBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindView(holder: BindingViewHolder<ItemVisitorsGuideBannerBinding>, data: VisitorListItem) {
        val userInfo = data.userInfo
        holder.binding
            .ivAvatar
            .setImageUrl(userInfo.url, 75)
    }
}
