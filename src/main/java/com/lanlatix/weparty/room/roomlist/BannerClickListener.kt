/*
 * Opens a banner's jump URL through UrlRouter when its row is tapped.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View
import com.lanlatix.weparty.util.UrlRouter
import app.ui.visibility.ViewVisibilityUtils

class BannerClickListener(private val item : RoomListBannerData) : View.OnClickListener {

    override fun onClick(v: View) {
        // An empty jump URL makes the tap do nothing, and nothing opens either when no activity is
        // found for the view.
        if(item.bannerInfo.bannerJumpUrl.isNotEmpty()){
            val activity = ViewVisibilityUtils.findActivity(v)
            activity?.let{
                UrlRouter.openUrl(it,item.bannerInfo.bannerJumpUrl)
            }
        }
    }
}
