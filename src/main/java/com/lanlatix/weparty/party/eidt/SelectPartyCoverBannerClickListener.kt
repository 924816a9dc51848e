/*
 * On a tap on the banner, an existing banner URL opens the banner preview screen. Without one, an
 * action sheet lists the banner size note and album picking, and AlbumClickCallback handles its
 * taps.
 */
package com.lanlatix.weparty.party.eidt

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.party.R
import app.dialog.AlbumActionClickListener
import ui.item.ActionItem
import ui.item.TextActionItem
import util.ResourceHelper

internal class SelectPartyCoverBannerClickListener(private val activity: SelectPartyCoverActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Null and empty both count as having no banner.
        val bannerUrl = activity.activityInfo?.configInfo?.banner
        if (!bannerUrl.isNullOrEmpty()) {
            Router.createRequest(activity, "/party/banner_preview").apply {
                intent.putExtra("extra_banner_url", activity.activityInfo?.configInfo?.banner)
                route()
            }
            // Returning here stops the upload sheet from also showing when a banner already
            // exists.
            return
        }
        val actionListener = AlbumActionClickListener(AlbumClickCallback(activity))
        CommonTextActionDialog().apply {
            title = null
            maxContentHeight = -1
            listener = actionListener
            actionList = arrayListOf<ActionItem>(
                    TextActionItem(R.id.key_banner_size, ResourceHelper.getString(R.string.party_banner_size), false),
                    TextActionItem(R.id.key_album, ResourceHelper.getString(R.string.party_album), true)
            )
        }.show(activity.supportFragmentManager, "UploadBannerDialog")
    }
}
