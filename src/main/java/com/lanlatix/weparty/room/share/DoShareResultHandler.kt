/*
 * Handles a share-link result by hiding the loading dialog, then either showing an error or
 * caching the link on the comp and sharing it with metaTitle.
 */
package com.lanlatix.weparty.room.share

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.BaseActivity
import app.common.base.Result2
import toast.ToastUtils

class DoShareResultHandler(
    private val activity: FragmentActivity,
    private val comp: RoomShareComp,
    private val metaTitle: String
) : Function1<Result2<String>, Unit> {
    override fun invoke(data: Result2<String>) {
        (activity as? BaseActivity)?.dismissLoadingDialog()
        // A Failed result or an empty link both take the error branch.
        val link = (data as? Result2.Success<String>)?.data
        if (link.isNullOrEmpty()) {
            // share error
            ToastUtils.showError(data)
        } else {
            comp.shareLink = link
            comp.shareRoom(link, metaTitle)
        }
    }
}
