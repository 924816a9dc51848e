/*
 * Reports a banner tap delivered as a callback result as a click event tagged with the banner's
 * URL, then opens that URL from the banner's hosting activity.
 */
package com.lanlatix.weparty.room.roomlist.view

import banner.BannerInfo
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.util.UrlRouter
import banner.action.TopBannerEvent
import app.ui.visibility.findActivity

class BannerClickListener(val banner: Banner) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        val bannerInfo = data as? BannerInfo ?: return
        val imgUrl = bannerInfo.icon
        // A banner with an empty icon URL is neither reported nor opened.
        if (imgUrl.isEmpty()) {
            return
        }

        TopBannerEvent(CommonEventValue.Action.BTN_CLICK).apply {
            page.setValue(bannerInfo.url)
        }.report()

        // The click is already reported here, so without a hosting activity it is logged but
        // nothing opens.
        val context = banner.findActivity() ?: return
        UrlRouter.openUrl(context, bannerInfo.url)
    }
}
