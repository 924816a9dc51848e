/*
 * Implements ShareService on top of BaseFrame's coroutine scope. generalShareLink picks AppsFlyer
 * or Firebase Dynamic Links. Each backend callback is bridged into a suspended coroutine under a
 * timeout, and the listeners resume it at most once. The companion's linkProvider is shared by all
 * instances and supplies the domain and prefix for Firebase links, so it is assigned before those
 * links are built. Sharing first checks for an installed app through hasResolvableApp. It then
 * hands off to a channel handler kept in activeChannel, so later onActivityResult calls reach that
 * handler.
 */
package com.lanlatix.frame.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.share.channel.FacebookShareChannel
import com.lanlatix.frame.share.channel.IntentShareChannel
import com.lanlatix.frame.share.channel.ShareChannelHandler
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppManager
import com.appsflyer.share.ShareInviteHelper
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import deeplink.DeepLinkHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.common.base.Result2
import java.net.URLEncoder
import java.util.Locale
import kotlin.coroutines.resume

internal class ShareManagerImpl : BaseFrame<FrameState>(), ShareService {

    /**
     * The latest share handler, kept until the next share replaces it.
     */
    private var activeChannel: ShareChannelHandler? = null

    companion object {
        /**
         * Process-wide provider read on every Firebase link build. The default returns empty
         * values, so callers assign a real provider beforehand. Changing it affects every
         * instance.
         */
        var linkProvider: ShareLinkProvider = EmptyShareLinkProvider()

        /**
         * Returns true when the channel names no package. Otherwise it returns true only if some
         * activity answering ACTION_SEND with the given MIME type belongs to that package. Each
         * resolved package is lowercased with the English locale and then compared
         * case-sensitively. So a resolved com.Foo.app matches a channel package com.foo.app but
         * not com.Foo.app. Results depend on the platform's package-visibility rules.
         */
        @SuppressLint("QueryPermissionsNeeded")
        fun hasResolvableApp(channel: ShareChannel, mimeNewType: String): Boolean {
            val packageName = channel.packageName
            // 渠道未指定包名时，不做安装检查
            if (packageName.isBlank()) {
                return true
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = mimeNewType
            // A null package manager or an empty result list falls through to false.
            val resolvedInfo = AppManager.getAppContext().packageManager?.queryIntentActivities(intent, 0)
            if (!resolvedInfo.isNullOrEmpty()) {
                resolvedInfo.forEach { info ->
                    val resolvePackageName = info.activityInfo.packageName
                    if (resolvePackageName.lowercase(Locale.ENGLISH).equals(packageName, false)) {
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun shareLinkAsync(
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
    ) {
        // Runs generalShareLink in a coroutine on the frame's scope and hands its Result2 to the
        // callback. Any exception, cancellation included, reaches the callback as null instead.
        launch {
            try {
                val result = generalShareLink(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl, linkVersion, dynamicLinkType, useAppsFlyer)
                callback.invoke(result)
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }

    override suspend fun generalShareLink(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        linkVersion: Int,
        dynamicLinkType: DynamicLinkType,
        useAppsFlyer: Boolean
    ): Result2<String> {
        // The AppsFlyer path ignores linkVersion and dynamicLinkType; only Firebase uses them.
        return if (useAppsFlyer) {
            generalShareLinkByAppsFlyer(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl)
        } else {
            generalShareLinkByFirebase(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl, linkVersion, dynamicLinkType)
        }
    }

    private suspend fun generalShareLinkByFirebase(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        linkVersion: Int,
        dynamicLinkType: DynamicLinkType
    ): Result2<String> {
        // Target URI built from https, the provider's domain and the URL-encoded deeplink as the
        // link query parameter. It doubles as the Android fallback URL below.
        val uri = Uri.parse("https://${linkProvider.getDomain()}").buildUpon()
            .appendQueryParameter("link", URLEncoder.encode(deeplink, "UTF-8"))
            .build()

        val realDyLinkPath = linkProvider.getLinkPath(dynamicLinkType)
        // Long link built locally, with no Android or social metadata. It is returned when
        // shortening fails or the 5-second timeout expires.
        val fallbackLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(uri)
            .setDomainUriPrefix(realDyLinkPath)
            .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().setSource(source).build())
            .buildDynamicLink().uri.toString()

        var dynamicLinkResult: Result2<String>? = null
        // On timeout the suspended call is cancelled and dynamicLinkResult stays null.
        withTimeoutOrNull(5_000L) {
            dynamicLinkResult = suspendCancellableCoroutine { continuation ->
                val realTitle = if (metaTitle.isEmpty()) " " else metaTitle
                val realDesc = if (metaDesc.isEmpty()) " " else metaDesc
                val realImageUrl = if (metaImageUrl.isEmpty()) " " else metaImageUrl

                val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(uri)
                    .setDomainUriPrefix(linkProvider.getLinkPath(dynamicLinkType))
                    .setGoogleAnalyticsParameters(
                        DynamicLink.GoogleAnalyticsParameters.Builder()
                            .setSource(source)
                            .build()
                    )
                    .setAndroidParameters(
                        DynamicLink.AndroidParameters.Builder()
                            .setFallbackUrl(uri)
                            .setMinimumVersion(linkVersion)
                            .build()
                    )
                    .setSocialMetaTagParameters(
                        DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(realTitle)
                            .setDescription(realDesc)
                            .setImageUrl(Uri.parse(realImageUrl))
                            .build()
                    )
                    .buildDynamicLink()
                // Shortens the long link with an unguessable suffix. Listeners are bound to the
                // activity and dropped when it stops; the timeout then supplies the fallback.
                // Failure resumes with the fallback link through LinkFailureListener.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(dynamicLink.uri)
                    .buildShortDynamicLink(ShortDynamicLink.Suffix.UNGUESSABLE).addOnSuccessListener(activity) {
                    // Skips resuming once the timeout has cancelled the continuation or it has
                    // already been resumed.
                    if (continuation.isActive) {
                        continuation.resume(Result2.Success<String>(it.shortLink.toString()))
                    }
                }.addOnFailureListener(activity, LinkFailureListener(continuation, fallbackLink))
            }
        }
        // Every listener outcome and the timeout produce Success, so this path returns a link
        // rather than Failed.
        return dynamicLinkResult ?: Result2.Success(fallbackLink)
    }

    private suspend fun generalShareLinkByAppsFlyer(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String
    ): Result2<String> {
        val realTitle = if (metaTitle.isEmpty()) " " else metaTitle
        val realDesc = if (metaDesc.isEmpty()) " " else metaDesc
        val realImageUrl = if (metaImageUrl.isEmpty()) " " else metaImageUrl
        val link = ShareInviteHelper.generateInviteUrl(activity.applicationContext).apply {
            addParameter("deep_link_value", deeplink)
            addParameter("af_dp", deeplink)
            addParameter("af_og_title", realTitle)
            addParameter("af_og_description", realDesc)
            addParameter("af_og_image", realImageUrl)
            addParameter("pid", source)
        }

        var dynamicLinkResult: Result2<String>? = null
        // Waits up to 15 seconds for AppsFlyerResponseListener; a later response is ignored
        // because the continuation is no longer active.
        withTimeoutOrNull(15_000L) {
            dynamicLinkResult = suspendCancellableCoroutine { continuation ->
                link.generateLink(activity, AppsFlyerResponseListener(continuation))
            }
        }
        // Unlike the Firebase path, no local link exists here, so a timeout is reported as Failed
        // with CommonTimeoutError.
        return dynamicLinkResult ?: Result2.Failed(CommonTimeoutError())
    }

    override fun shareText(activity: Activity, channel: ShareChannel, link: String, callback: ShareCallback) {
        // If no installed app in the channel's package accepts text/plain, the share ends with
        // ERROR_CODE_NOT_SUPPORT and activeChannel stays unchanged.
        if (!hasResolvableApp(channel, "text/plain")) {
            callback.onError(channel, ShareCallback.ERROR_CODE_NOT_SUPPORT)
            return
        }

        // Only ShareChannel.FB gets a dedicated handler; every other channel goes through
        // IntentShareChannel.
        val handler = when (channel) {
            ShareChannel.FB -> FacebookShareChannel()
            else -> IntentShareChannel(channel)
        }
        handler.shareLink(activity, link, callback)
        // Stored after the share starts so onActivityResult reaches this handler. It replaces any
        // earlier handler, which then receives no further results.
        activeChannel = handler
    }

    override fun shareImage(activity: Activity, channel: ShareChannel, imageUrl: String, text: String, callback: ShareCallback) {
        if (!hasResolvableApp(channel, "image/*")) {
            callback.onError(channel, ShareCallback.ERROR_CODE_NOT_SUPPORT)
            return
        }

        val handler = when (channel) {
            ShareChannel.FB -> FacebookShareChannel()
            else -> IntentShareChannel(channel)
        }
        handler.shareImageText(activity, imageUrl, text, callback)
        activeChannel = handler
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing until a share has created a handler.
        activeChannel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleDynamicLinkIntent(callback: DeepLinkHandler, intent: Intent?) {
        // A missing intent resolves immediately with null, without contacting Firebase.
        if (intent == null) {
            callback.onLinkResolved(null)
            return
        }
        // A pending dynamic link takes precedence. With no pending data the intent's own data URI
        // is used, and on failure IntentFailureListener passes that same URI.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener { pendingLinkData ->
            callback.onLinkResolved(pendingLinkData?.link ?: intent.data)
        }.addOnFailureListener(IntentFailureListener(callback, intent))
    }
}
