/*
 * Declares the sharing API. It covers creating a share link as a suspend call or through a
 * callback, and sending text or an image through a ShareChannel. It also passes activity results
 * to the current share and resolves an incoming dynamic-link intent.
 */
package com.lanlatix.frame.share

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import deeplink.DeepLinkHandler
import app.common.base.Result2

interface ShareService {
    fun shareLinkAsync(
        activity: FragmentActivity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        linkVersion: Int,
        dynamicLinkType: DynamicLinkType,
        useAppsFlyer: Boolean,
        callback: (Any?) -> Unit
    )

    /**
     * The result is forwarded only to the handler of the most recent successful shareText or
     * shareImage call.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 生成分享短链
     */
    suspend fun generalShareLink(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        linkVersion: Int,
        dynamicLinkType: DynamicLinkType,
        useAppsFlyer: Boolean
    ): Result2<String>

    fun shareText(activity: Activity, channel: ShareChannel, link: String, callback: ShareCallback)

    fun shareImage(activity: Activity, channel: ShareChannel, imageUrl: String, text: String, callback: ShareCallback)

    /**
     * Answers through callback.onLinkResolved, passing null when intent is null.
     */
    fun handleDynamicLinkIntent(callback: DeepLinkHandler, intent: Intent?)
}
