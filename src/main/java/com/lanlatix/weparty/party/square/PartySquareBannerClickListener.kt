/*
 * Handles banner item taps: only a BannerInfo with a non-empty icon opens its url through
 * UrlRouter, in the activity hosting the banner.
 */
package com.lanlatix.weparty.party.square

import app.ui.visibility.ViewVisibilityUtils
import banner.BannerInfo
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.weparty.util.UrlRouter

class PartySquareBannerClickListener(private val banner: Banner) : ResultCallback {
    override fun onResult(position: Int, data: Any?) {
        (data as? BannerInfo)?.takeIf { it.icon.isNotEmpty() }?.let {
            // If no activity can be found for the banner view, the tap is ignored.
            ViewVisibilityUtils.findActivity(banner)?.also { activity ->
                UrlRouter.openUrl(activity, it.url)
            }
        }
    }
}
