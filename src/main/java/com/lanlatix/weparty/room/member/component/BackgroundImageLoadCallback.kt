/*
 * Forwards the cover image's load result: a failure is only logged with its URL, while success
 * passes the loaded coverImage view to notifyBgUpdate for colour sampling.
 */
package com.lanlatix.weparty.room.member.component

import applog.Logger
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * 加载背景图片的回调实现
 */
class BackgroundImageLoadCallback(
    private val backgroundComp: BackgroundStyleComp,
    private val url: String
) : NetworkImageView.ImageLoadListener {

    override fun onFailure() {
        Logger.e("BackgroundStyleComp", "updateBackground, failed, url:$url", null)
    }

    override fun onSuccess() {
        backgroundComp.notifyBgUpdate(backgroundComp.binding.coverImage)
    }
}
