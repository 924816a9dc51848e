package com.lanlatix.weparty.party.adapter

import viewext.getActivity
import banner.BannerInfo
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.weparty.util.UrlRouter

/**
 * Opens the banner's jump URL when a banner page is clicked.
 */
class PartyBannerClickListener(
    private val banner: Banner
) : ResultCallback {

    override fun onResult(position: Int, data: Any?) {
        // Ignores clicks whose data is not a BannerInfo.
        val bannerInfo = data as? BannerInfo ?: return
        // Banners with no image are not opened.
        if (bannerInfo.imgUrl.isEmpty()) return
        // Does nothing when the banner view has no hosting activity.
        val activity = banner.getActivity() ?: return
        val jumpUrl = bannerInfo.jumpUrl
        UrlRouter.openUrl(activity, jumpUrl)
    }
}
