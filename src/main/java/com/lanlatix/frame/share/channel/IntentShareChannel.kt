package com.lanlatix.frame.share.channel

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel

/**
 * Shares through the system send intent, to the channel's app when it names a package, else
 * through the system chooser. Share targets return no reliable result, so any result for the
 * channel's request code counts as success.
 */
class IntentShareChannel(private val channel: ShareChannel) : ShareChannelHandler {

    private var callback: ShareCallback? = null

    override fun shareLink(activity: Activity, link: String, callback: ShareCallback) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        send(activity, intent, callback)
    }

    override fun shareImageText(activity: Activity, imageUrl: String, text: String, callback: ShareCallback) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl))
            putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        send(activity, intent, callback)
    }

    private fun send(activity: Activity, intent: Intent, callback: ShareCallback) {
        this.callback = callback
        val target = if (channel.packageName.isNotBlank()) {
            intent.setPackage(channel.packageName)
        } else {
            Intent.createChooser(intent, null)
        }
        try {
            activity.startActivityForResult(target, channel.requestCode)
        } catch (e: ActivityNotFoundException) {
            this.callback = null
            callback.onError(channel, ShareCallback.ERROR_CODE_NOT_SUPPORT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != channel.requestCode) {
            return
        }
        callback?.onSuccess(channel)
        callback = null
    }
}
