package com.lanlatix.frame.share.channel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel

/**
 * Shares to Facebook through the Facebook SDK's share dialog.
 */
class FacebookShareChannel : ShareChannelHandler {

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun shareLink(activity: Activity, link: String, callback: ShareCallback) {
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(link))
            .build()
        show(activity, content, callback)
    }

    override fun shareImageText(activity: Activity, imageUrl: String, text: String, callback: ShareCallback) {
        val photo = SharePhoto.Builder()
            .setImageUrl(Uri.parse(imageUrl))
            .setCaption(text)
            .build()
        val content = SharePhotoContent.Builder()
            .addPhoto(photo)
            .build()
        show(activity, content, callback)
    }

    private fun show(activity: Activity, content: ShareContent<*, *>, callback: ShareCallback) {
        val dialog = ShareDialog(activity)
        if (!dialog.canShow(content)) {
            callback.onError(ShareChannel.FB, ShareCallback.ERROR_CODE_NOT_SUPPORT)
            return
        }
        dialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                callback.onSuccess(ShareChannel.FB)
            }

            override fun onCancel() {
                callback.onCancel()
            }

            override fun onError(error: FacebookException) {
                callback.onError(ShareChannel.FB)
            }
        })
        dialog.show(content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
