package com.lanlatix.frame.share.channel

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.share.ShareCallback

/**
 * Sends one share to one channel and reports the outcome to the callback.
 */
interface ShareChannelHandler {
    fun shareLink(activity: Activity, link: String, callback: ShareCallback)

    fun shareImageText(activity: Activity, imageUrl: String, text: String, callback: ShareCallback)

    /**
     * The activity's result for the share screen this handler opened.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
