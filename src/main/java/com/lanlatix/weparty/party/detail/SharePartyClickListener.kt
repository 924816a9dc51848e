/*
 * Opens a share dialog for the party when tapped, using the party cover as the image, a fixed
 * description text and a deeplink that carries the party id as extra_activity_id.
 */
package com.lanlatix.weparty.party.detail

import android.view.View
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.party.R
import resource.getString
import share.ShareRequest

class SharePartyClickListener(private val activity: PartyDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both partyId and the cover URL must be non-null, and createDialog must return a dialog,
        // or the tap does nothing.
        activity.partyId?.let { partyId ->
            activity.statusInfo?.configInfo?.activityCover?.let { url ->
                ShareRequest().apply {
                    imageUrl = url
                    text = getString(R.string.party_share_desc)
                    shareCallback = activity.shareCallback
                    deeplink = "partyjoy://weparty/party/party_detail?extra_activity_id=$partyId"
                    source = ShareLinkSource.ActivityShare.source
                }.createDialog()?.show(activity.supportFragmentManager)
            }
        }
    }
}
