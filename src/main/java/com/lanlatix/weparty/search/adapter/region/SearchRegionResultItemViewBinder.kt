/*
 * Binds one search result row that holds either a user or a room. A user gets a circular avatar
 * and its shortId. A room gets a square icon with 4dp rounded corners and its roomId. If both are
 * present, the user wins. The region line is filled from a formatted string or cleared, so a
 * reused row never keeps a stale region.
 */
package com.lanlatix.weparty.search.adapter.region

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.search.R
import com.facebook.drawee.generic.RoundingParams
import databinding.ItemSearchSearchRegionResultBinding as SearchRegionResultItemBinding
import searchdata.SearchResultItemData
import resource.ResourceUtils

class SearchRegionResultItemViewBinder :
    ItemViewBinder<SearchResultItemData, SearchRegionResultItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: SearchRegionResultItemBinding) :
        BindingViewHolder<SearchRegionResultItemBinding>(binding)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = SearchRegionResultItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: SearchResultItemData) {
        with(holder.binding) {
            val resultItem = item.item
            val userInfo = resultItem.userInfo
            val roomInfo = resultItem.roomInfo
            if (userInfo != null) {
                ivIcon.setIsAsCircle(true)
                ivIcon.setImageUrl(userInfo.url)
                tvName.text = userInfo.name
                // The app-level R is written out in full because the imported R here belongs to
                // the search package.
                tvId.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, userInfo.shortId.toString())
            } else if (roomInfo != null) {
                ivIcon.setIsAsCircle(false)
                // The corner radius is reapplied on each room bind, because the same view may have
                // shown a user before.
                ivIcon.hierarchy.roundingParams = RoundingParams().apply {
                    setCornersRadius(ICON_RADIUS)
                }
                ivIcon.setImageUrl(roomInfo.picUrl)
                tvName.text = roomInfo.name
                tvId.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, roomInfo.roomId.toString())
            }
            val region = resultItem.region
            // Both null and empty regions clear the line instead of formatting an empty name.
            if (!region.isNullOrEmpty()) {
                tvRegion.text = ResourceUtils.getString(R.string.search_in_region, region)
            } else {
                // Setting the text to null is needed because recycled holders still hold the
                // previous row's text.
                tvRegion.text = null
            }
        }
    }

    companion object {
        /**
         * Converted once from dp to pixels and stored as a Float, because setCornersRadius takes
         * pixels as a float.
         */
        private val ICON_RADIUS = ScreenUtil.dpToPx(4f).toFloat()
    }
}
