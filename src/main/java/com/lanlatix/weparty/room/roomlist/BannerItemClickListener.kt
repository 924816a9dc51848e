/*
 * Handles a tap on a banner in the Banner widget. It reports a TopBannerEvent button click with
 * the banner's url as the page, then opens that url from the widget's activity.
 */
package com.lanlatix.weparty.room.roomlist

import banner.BannerInfo
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.util.UrlRouter
import banner.action.TopBannerEvent
import app.ui.visibility.ViewVisibilityUtils

class BannerItemClickListener(private val banner: Banner) : ResultCallback {

    override fun onResult(errorCode: Int, params: Any?) {
        // When params is not a BannerInfo, handling stops here; errorCode is never read.
        val info = params as? BannerInfo ?: return
        // A banner with an empty icon is neither reported nor opened, even when its url is set.
        if (info.icon.isEmpty()) return
        TopBannerEvent(CommonEventValue.Action.BTN_CLICK).apply {
            page.setValue(info.url)
            report()
        }
        ViewVisibilityUtils.findActivity(banner)?.let { activity ->
            UrlRouter.openUrl(activity, info.url)
        }
    }
}
