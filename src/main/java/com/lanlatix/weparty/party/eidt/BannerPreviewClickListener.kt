/*
 * Tapping the banner preview restarts image selection for the banner, using the activity's banner
 * clip settings.
 */
package com.lanlatix.weparty.party.eidt

import android.view.View

class BannerPreviewClickListener(private val activity: PartyBannerPreviewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectImageObserver.selectImage("source_banner", activity.bannerClipParam)
    }
}
