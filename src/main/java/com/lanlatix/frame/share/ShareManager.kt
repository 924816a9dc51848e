/*
 * Shares images and links to Facebook, a send-intent target or the system chooser, resolves
 * incoming Firebase dynamic links, and builds share links through AppsFlyer or Firebase. Each
 * share call stores the caller's callback weakly in pendingCallback, and whichever path finishes
 * first reports to it and clears it, so only one share is tracked at a time. Facebook results
 * arrive through the shared callbackManager, and send-intent results through request codes, so the
 * host activity must forward onActivityResult here. Images for send intents come from a cache file
 * named by the URL's MD5, which is downloaded with OkHttp when it is missing.
 */
package com.lanlatix.frame.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.ShareFrameState
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppHolder
import com.lanlatix.frame.util.FileNameUtil
import com.lanlatix.frame.util.loadBitmap
import com.appsflyer.share.ShareInviteHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.dynamicLink
import com.google.firebase.dynamiclinks.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import imageloader.ImageLoadCallback
import java.io.File
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import applog.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import result.ShareResult

internal class ShareManager : BaseFrame<ShareFrameState>(), ShareService {

    companion object {
        /**
         * Held in the companion, so every ShareManager reads the same config; reassigning it
         * changes the cache directory, link host and domain prefix for all later calls.
         */
        var shareConfig: ShareConfig = DefaultShareConfig()

        @SuppressLint("QueryPermissionsNeeded")
        private fun isChannelInstalled(channel: ShareChannel, type: String): Boolean {
            val packageName = channel.packageName
            if (packageName.isEmpty()) return true
            val share = Intent(Intent.ACTION_SEND).also {
                it.type = type
            }
            val packageManager = AppHolder.appContext().packageManager
            // A null packageManager gives a null list, which falls through to false.
            val resInfo: MutableList<ResolveInfo>? = packageManager?.queryIntentActivities(share, 0)
            if (!resInfo.isNullOrEmpty()) {
                for (info in resInfo) {
                    if (info.activityInfo.packageName.toLowerCase(Locale.ENGLISH).contains(packageName)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Sits in the companion, so it takes the manager explicitly in order to clear
         * pendingCallback. The stream Uri may be null. The outcome returns later through
         * onActivityResult under channel.requestCode, and only a failure to start the activity is
         * reported here, as code 0.
         */
        private fun startImageShare(
            manager: ShareManager,
            activity: Activity,
            channel: ShareChannel,
            text: String,
            uri: Uri?,
            shareCallback: ShareCallback?
        ) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Without a package the intent stays implicit and the system resolves any matching
            // handler.
            if (channel.packageName.isNotEmpty()) {
                intent.setPackage(channel.packageName)
            }
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            try {
                activity.startActivityForResult(intent, channel.requestCode)
            } catch (e: Exception) {
                shareCallback?.onError(channel, 0)
                manager.pendingCallback = null
            }
        }
    }

    /**
     * Every ShareDialog registers with this one manager. Its onActivityResult is what drives
     * FbShareCallback, so Facebook results never arrive unless the host forwards them.
     */
    private val callbackManager: CallbackManager by lazy {
        CallbackManagerImpl()
    }

    /**
     * Inner, so it can reach pendingCallback. Each outcome notifies the caller only if its weak
     * reference is still alive, then clears the reference so a second result cannot reach the same
     * caller.
     */
    private inner class FbShareCallback : FacebookCallback<Sharer.Result> {
        override fun onError(error: FacebookException) {
            pendingCallback?.get()?.onError(ShareChannel.FB, 0)
            pendingCallback = null
        }

        override fun onSuccess(result: Sharer.Result) {
            pendingCallback?.get()?.onSuccess(ShareChannel.FB)
            pendingCallback = null
        }

        override fun onCancel() {
            pendingCallback?.get()?.onCancel()
            pendingCallback = null
        }
    }

    /**
     * One instance is shared by every Facebook dialog opened here.
     */
    private val fbCallback = FbShareCallback()

    /**
     * Receives the bitmap loaded for a Facebook photo share. Success does not call shareCallback
     * directly: the dialog reports through fbCallback to pendingCallback. Only a cancelled or
     * failed load goes to the strongly held shareCallback, as code 0.
     */
    private inner class ImageShareCallback(
        val text: String,
        val activity: Activity,
        val shareCallback: ShareCallback,
        val channel: ShareChannel
    ) : ImageLoadCallback {
        override fun onBitmap(bitmap: Bitmap) {
            val content = SharePhotoContent.Builder()
                .addPhoto(SharePhoto.Builder().setBitmap(bitmap).build())
                .setShareHashtag(ShareHashtag.Builder().setHashtag(text).build())
                .build()
            ShareDialog(activity)
                .also {
                    it.registerCallback(callbackManager,fbCallback)
                }.show(content)
        }

        override fun onCancel() {
            shareCallback.onError(channel, 0)
            pendingCallback = null
        }

        override fun onFailure() {
            shareCallback.onError(channel, 0)
            pendingCallback = null
        }
    }

    /**
     * Weak, so a pending share does not keep the caller alive; if the caller is collected first,
     * its result is dropped. A new share overwrites it, so only the latest caller hears back.
     */
    private var pendingCallback: WeakReference<ShareCallback>? = null

    /**
     * The callback fires asynchronously. A null intent answers null at once. When Firebase finds
     * no dynamic link, or fails, the raw intent.data is returned instead, and it can itself be
     * null.
     */
    override fun handleDynamicLinkIntent(callback: DynamicLinkCallback, intent: Intent?) {
        if (intent == null) {
            callback.onResult(null)
            return
        }
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener {
                if (it != null) {
                    Logger.d("tag_share", "getDynamicLink, deeplink:${it.link}")
                    callback.onResult(it.link)
                } else {
                    Logger.e("tag_share", "getDynamicLink, null", null)
                    callback.onResult(intent.data)
                }
            }
            .addOnFailureListener {
                callback.onResult(intent.data)
            }
    }

    override fun shareImageText(
        activity: Activity,
        channel: ShareChannel,
        imageUrl: String,
        text: String,
        shareCallback: ShareCallback
    ) {
        pendingCallback = WeakReference(shareCallback)
        if (!isChannelInstalled(channel, type = "image/*")) {
            shareCallback.onError(channel, 1)
            return
        }
        when (channel) {
            ShareChannel.FB -> {
                // The bitmap is loaded by the image service, and ImageShareCallback then opens the
                // Facebook dialog.
                imageService().loadBitmap(imageUrl, ImageShareCallback(text, activity, shareCallback, channel = channel))
            }
            ShareChannel.WHATSAPP, ShareChannel.SYSTEM -> {
                launch {
                    // The cache directory is joined to the name with no separator added, so it has
                    // to end with one; for cacheDir "/c/" the file is "/c/<md5 of url>.jpg". The
                    // same URL always maps to the same file, which lets a later share reuse the
                    // download.
                    val path = "${shareConfig.cacheDir()}${FileNameUtil.md5(imageUrl)}.jpg"
                    val file = File(path)
                    if (file.exists() && file.isFile) {
                        val context = AppHolder.appContext()
                        var uri: Uri? = null
                        // From API 24 a content Uri through FileProvider is required, and its
                        // authority must match a provider declared with that name. If
                        // getUriForFile throws, uri stays null and the share still starts with no
                        // stream.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                uri = FileProvider.getUriForFile(
                                    context,
                                    "${context.packageName}.android7.fileprovider",
                                    file
                                )
                            } catch (_: Exception) {
                            }
                        } else {
                            uri = Uri.fromFile(file)
                        }
                        startImageShare(this@ShareManager, activity, channel, text, uri, shareCallback)
                        return@launch
                    }
                    // A missing file can only be fetched when the string starts with "http", which
                    // includes https; anything else is reported as code 0.
                    if (!imageUrl.startsWith("http")) {
                        shareCallback.onError(channel, 0)
                        return@launch
                    }
                    // Download the image into the cache path before sharing it
                    val rlt = suspendCancellableCoroutine<ShareResult<Uri>> {
                        val request: Request = Request.Builder().method("GET", null).url(imageUrl).build()
                        OkHttpClient().newCall(request).enqueue(ImageDownloadCallback(it, path))
                    }
                    if (rlt is ShareResult.ShareResultSuccess<*>) {
                        // The successful value is cast to Uri, and the activity is started on the
                        // main dispatcher.
                        withContext(Dispatcher.main()) {
                            startImageShare(this@ShareManager, activity, channel, text, rlt.value as Uri, shareCallback)
                        }
                    } else {
                        shareCallback.onError(channel, 0)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Facebook gets every result first. For the SYSTEM and WHATSAPP request codes, any returned
     * result counts as success whatever resultCode holds, so backing out of the chooser still
     * calls onSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ShareChannel.SYSTEM.requestCode || requestCode == ShareChannel.WHATSAPP.requestCode) {
            pendingCallback?.get()?.let {
                // The first channel in enum order with this request code wins, and SYSTEM is the
                // fallback when none match.
                val channel = ShareChannel.values().firstOrNull { c ->
                    c.requestCode == requestCode
                } ?: ShareChannel.SYSTEM
                it.onSuccess(channel)
            }
            pendingCallback = null
        }
    }

    private suspend fun generalShareLinkByAppsFlyer(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String
    ): ShareResult<String> {
        // Empty title or description is sent as a single space; other values pass through
        // unchanged.
        val metaTitle1 = if (metaTitle.isEmpty()) " " else metaTitle
        val metaDesc1 = if (metaDesc.isEmpty()) " " else metaDesc
        val linkGenerator = ShareInviteHelper.generateInviteUrl(activity.applicationContext)
        // The deeplink is sent both as deep_link_value and as af_dp, and source becomes pid.
        linkGenerator.addParameter("deep_link_value", deeplink)
        linkGenerator.addParameter("af_dp", deeplink)
        linkGenerator.addParameter("af_og_title", metaTitle1)
        linkGenerator.addParameter("af_og_description", metaDesc1)
        linkGenerator.addParameter("af_og_image", metaImageUrl)
        linkGenerator.addParameter("pid", source)

        // Waits up to 5000 ms for AppsFlyerLinkListener's result; a timeout returns a failure
        // carrying CommonTimeoutError, which generalShareLinkAsync turns into "".
        return withTimeoutOrNull(5000) {
            suspendCancellableCoroutine<ShareResult<String>> {
                linkGenerator.generateLink(activity.applicationContext, AppsFlyerLinkListener(it))
            }
        } ?: ShareResult.ShareResultFailure(CommonTimeoutError())
    }

    private suspend fun generalShareLinkByFirebase(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        minVersion: Int
    ): ShareResult<String> {
        // The deeplink is URL-encoded and then encoded again by appendQueryParameter; "a b"
        // becomes "a+b" and then "a%2Bb" in the query.
        val realLink = Uri.parse("https://${shareConfig.linkHost()}").buildUpon()
            .appendQueryParameter("link", URLEncoder.encode(deeplink, "UTF-8"))
            .build()
        // for google shortLinkAsync timeout 5s
        val longLinkUri: Uri = Firebase.dynamicLinks.dynamicLink {
            link = realLink
            domainUriPrefix = shareConfig.domainUriPrefix()
            androidParameters(AppHolder.appContext().packageName) {
            }
            googleAnalyticsParameters {
                this.source = source
            }
        }.uri
        val longLink = longLinkUri.toString()
        // Every path returns success: the short link on success, the long link on failure or after
        // 5000 ms. Listeners are tied to the activity, so they are removed when it stops, and the
        // isActive checks avoid resuming after the timeout has cancelled the wait.
        return withTimeoutOrNull(5000) {
            suspendCancellableCoroutine<ShareResult<String>> { continuation ->
                Firebase.dynamicLinks.shortLinkAsync {
                    link = realLink
                    domainUriPrefix = shareConfig.domainUriPrefix()
                    // android
                    androidParameters(AppHolder.appContext().packageName) {
                        minimumVersion = minVersion
                    }
                    // SocialMetaTag
                    socialMetaTagParameters {
                        title = metaTitle
                        description = metaDesc
                        imageUrl = Uri.parse(metaImageUrl)
                    }
                    // GA
                    googleAnalyticsParameters {
                        this.source = source
                    }
                }.addOnSuccessListener(activity) {
                    if (continuation.context.isActive) {
                        continuation.resume(ShareResult.ShareResultSuccess(it.shortLink.toString()))
                    }
                }
                    .addOnFailureListener(activity) {
                        if (continuation.context.isActive) {
                            continuation.resume(ShareResult.ShareResultSuccess(longLink))
                        }
                    }
            }
        } ?: ShareResult.ShareResultSuccess(longLink)
    }

    override suspend fun generalShareLink(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        minVersion: Int,
        useAppsFlyer: Boolean
    ): ShareResult<String> {
        // Picks the AppsFlyer builder, which can fail on timeout, or the Firebase one, which
        // always yields a link; minVersion is used only by Firebase.
        return if (useAppsFlyer) {
            generalShareLinkByAppsFlyer(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl)
        } else {
            generalShareLinkByFirebase(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl, minVersion)
        }
    }

    /**
     * Mirrors shareImageText for text/plain. A missing handler is reported as code 1, and Facebook
     * results arrive through fbCallback while send-intent results arrive through onActivityResult.
     */
    override fun shareLink(activity: Activity, channel: ShareChannel, link: String, shareCallback: ShareCallback) {
        pendingCallback = WeakReference(shareCallback)
        if (!isChannelInstalled(channel, "text/plain")) {
            shareCallback.onError(channel, 1)
            return
        }
        when (channel) {
            ShareChannel.FB -> {
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build()
                ShareDialog(activity)
                    .also {
                        it.registerCallback(callbackManager,fbCallback)
                    }
                    .show(content)
            }
            ShareChannel.WHATSAPP, ShareChannel.SYSTEM -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                if (channel.packageName.isNotEmpty()) {
                    intent.setPackage(channel.packageName)
                }
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, link)
                try {
                    // A failure to start the activity is reported here as code 0, and
                    // pendingCallback is cleared so no later result reaches the caller.
                    activity.startActivityForResult(intent, channel.requestCode)
                } catch (e: Exception) {
                    shareCallback.onError(channel, 0)
                    pendingCallback = null
                }
            }
            else -> {}
        }
    }

    /**
     * Runs generalShareLink in the frame's coroutine scope and flattens the result for callers
     * without coroutines. Any failure becomes "", which can only come from the AppsFlyer path.
     */
    override fun generalShareLinkAsync(
        activity: FragmentActivity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        minVersion: Int,
        useAppsFlyer: Boolean,
        callback: (String) -> Unit
    ) {
        launch {
            val rlt = generalShareLink(
                activity,
                source,
                deeplink,
                metaTitle,
                metaDesc,
                metaImageUrl,
                minVersion,
                useAppsFlyer
            )
            if (rlt is ShareResult.ShareResultFailure) {
                callback("")
            } else if (rlt is ShareResult.ShareResultSuccess<*>) {
                callback(rlt.value as String)
            }
        }
    }

    // Shares a local image file to Facebook as a photo with a hashtag
    private fun shareLocalImageText1(
        localPath: String,
        shareCallback: ShareCallback,
        channel: ShareChannel,
        text: String,
        activity: Activity
    ) {
        // The file is decoded in the calling thread. A null or recycled bitmap is reported as code
        // 0; otherwise the dialog's outcome goes through fbCallback to pendingCallback, not to the
        // shareCallback passed in here.
        val bitmap : Bitmap? = loadBitmap(localPath)
        if (bitmap != null && !bitmap.isRecycled){
            val content = SharePhotoContent.Builder()
                .addPhoto(SharePhoto.Builder().setBitmap(bitmap).build())
                .setShareHashtag(ShareHashtag.Builder().setHashtag(text).build())
                .build()
            ShareDialog(activity)
                .also {
                    it.registerCallback(callbackManager,fbCallback)
                }.show(content)
        }else{
            shareCallback.onError(channel, 0)
        }
    }

    // Shares a local image file through a send intent
    private fun shareLocalImageText2(
        activity: Activity,
        channel: ShareChannel,
        text: String,
        file: File?,
        shareCallback: ShareCallback
    ) {
        // A null file, or a FileProvider failure on API 24 and above, leaves uri null, and the
        // intent is still sent with no stream.
        val context = AppHolder.appContext()
        var uri: Uri? = null
        file?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    uri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.android7.fileprovider",
                        it
                    )
                } catch (_: Exception) {
                }
            } else {
                uri = Uri.fromFile(it)
            }
        }

        startImageShare(this@ShareManager, activity, channel, text, uri, shareCallback)
    }
}
