/*
 * Shares the medal card by reusing an existing share URL, or else saves and uploads the share
 * content view while a loading dialog shows and passes the result to ShareObserver.
 */
package com.lanlatix.weparty.medal

import android.view.View

class ShareClickListener(private val activity: MedalShareActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val shareUrl = activity.shareUrl
        if (!shareUrl.isNullOrEmpty()) {
            activity.showShareDialog(shareUrl)
        } else {
            // 如果没有分享链接，则先保存并上传图片
            activity.showLoadingDialog()
            val mViewModel = activity.viewModelLazy.value
            mViewModel.saveImgAndUpload(
                activity.binding.clShareContent
            ).observe(activity, ShareObserver(ShareResultCallback(activity)))
        }
    }
}
