/*
 * Shows the loading dialog and submits at once when no cover or banner path is pending. Otherwise
 * it first uploads the pending images and passes the result to onUploadImageResult.
 */
package com.lanlatix.weparty.party.eidt

import android.view.View

internal class SelectPartyCoverFinishClickListener(private val activity: SelectPartyCoverActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showLoadingDialog()

        // 先上传图片
        val cover = activity.pendingCoverPath
        val banner = activity.pendingBannerPath
        // Collects only non-empty paths, cover first, to decide whether any upload is needed.
        val imageList = ArrayList<String>()
        if (!cover.isNullOrEmpty()) {
            imageList.add(cover)
        }
        if (!banner.isNullOrEmpty()) {
            imageList.add(banner)
        }
        if (imageList.isEmpty()) {
            activity.submit()
            return
        }

        // Cover or banner may still be null or empty here; both are passed on as they are.
        val data = activity.partyViewModel.uploadPartyImage(cover, banner)
        data.observe(activity) {
            activity.onUploadImageResult(it, imageList, cover, banner)
        }
    }
}
