/*
 * Opens a banner's link when a page is tapped. It does nothing when the data is not a BannerInfo,
 * when its icon is empty, or when no activity can be found from the banner view.
 */
package com.lanlatix.weparty.party.adapter

import app.ui.visibility.findActivity
import banner.BannerInfo
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.weparty.util.UrlRouter

class PartyBannerClickListener(
    private val banner: Banner
) : ResultCallback {

    override fun onResult(position: Int, data: Any?) {
        val bannerInfo = data as? BannerInfo ?: return
        if (bannerInfo.icon.isEmpty()) return
        val activity = banner.findActivity() ?: return
        val jumpUrl = bannerInfo.url
        UrlRouter.openUrl(activity, jumpUrl)
    }
}
