/*
 * Reads the Google Play install referrer, caches it in googlePref and sends the result to every
 * registered RoomEventListener. init starts a coroutine GAID fetch and posts a ReferrerLoadTask.
 * startReferrerRequest connects an InstallReferrerClient with this object as the state listener.
 * onInstallReferrerSetupFinished then dispatches onMinimizeRoom on success or onRoomEventSent on
 * failure, or schedules a RetryReferrerTask on the UI thread for retryable codes. The suspend
 * getters wrap this listener flow in callbacks that resume a coroutine.
 */
package com.lanlatix.frame.googleservice

import android.os.RemoteException
import applog.AppLog
import app.common.base.DownloadError
import app.common.base.lazyNone
import applog.Logger
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.stat.reportLaunchStats
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.referrer.ReferrerDetails2 as GPReferrer
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import room.RoomEventListener
import serviceconfig.GoogleServiceConfig
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

private const val TAG = "tag_google_service"

class GoogleService(config: GoogleServiceConfig) : BaseFrame<RoomEventListener>(), GoogleServiceApi,
    InstallReferrerStateListener {

    private val config = config

    val googlePref by lazyNone { GooglePref }

    private var installReferrerClient: InstallReferrerClient? = null
    var retryCount = 0
    /**
     * Set to true once the OK branch has read a response, even when its referrer URL is empty.
     */
    val referrerRequested = AtomicBoolean(false)

    // 获取referrer
    override suspend fun fetchGpReferrerSuspend(): GPReferrer? {
        // The caller stays suspended until the posted CachedReferrerTask or a later listener
        // dispatch resumes the ReferrerResumeCallback: with a referrer on success, or null on
        // failure.
        return suspendCancellableCoroutine {
            val referrerCallback = ReferrerResumeCallback(it)
            postDelayed(CachedReferrerTask(this, referrerCallback), 0L)
        }
    }

    var referrerLoaded = false
    var referrerDetails: GPReferrer? = null
    var gaid = ""
    var referrerRetryPending = false
    override fun init() {
        fetchGAId()

        postDelayed(ReferrerLoadTask(this), 0L)
    }

    private fun fetchGAId() {
        // FetchGAIdBlock runs in a launched coroutine, so init and getReferrerKey return without
        // waiting for the GAID.
        launch {
            FetchGAIdBlock(this@GoogleService).invoke()
        }
    }

    private fun notifyGetGPReferrerSuccess(gpReferrer: GPReferrer) {
        dispatch { it.onMinimizeRoom(gpReferrer) }
    }

    /**
     * ReferrerResumeCallback turns this dispatch into a null result for a suspended
     * fetchGpReferrerSuspend caller.
     */
    fun notifyGetGPReferrerFailed(error: DownloadError) {
        dispatch { it.onRoomEventSent(error) }
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Starts true, so SERVICE_DISCONNECTED, DEVELOPER_ERROR, SERVICE_UNAVAILABLE and a
        // RemoteException in the OK branch all end in a retry. Only a successful read,
        // FEATURE_NOT_SUPPORTED and unknown codes clear it.
        var isRetry = true
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                Logger.i(
                    TAG,
                    "Play Store service is not connected now. Retrying ...",
                    null
                )
            }
            InstallReferrerClient.InstallReferrerResponse.OK -> try {
                val response = installReferrerClient?.installReferrer
                val referrerUrl = response?.installReferrer
                val referrerClickTime = response?.referrerClickTimestampSeconds
                val appInstallTime = response?.installBeginTimestampSeconds
                Logger.i(
                    TAG,
                    "referrerUrl:$referrerUrl, referrerClickTime:$referrerClickTime, appInstallTime:$appInstallTime",
                    null
                )
                referrerRequested.set(true)
                val gpReferrer: GPReferrer
                // An empty URL is cached as "" with time 0, and listeners still get an all-empty
                // referrer rather than a failure. Because parseReferrer("") returns null, a later
                // CachedReferrerTask treats this cache as missing and loads again.
                if (referrerUrl.isNullOrEmpty()) {
                    googlePref.gpReferrerUrl = ""
                    googlePref.gpReferrerInstallTime = 0L
                    gpReferrer = GPReferrer("", "", "", "")
                } else {
                    googlePref.gpReferrerUrl = referrerUrl
                    googlePref.gpReferrerInstallTime = appInstallTime ?: 0L
                    // The install-begin time is passed as parseReferrer's clickTimestamp argument
                    // and ends up in appInstallTime. Here the URL is non-empty, so the empty
                    // fallback is not reached through parseReferrer's empty-URL check.
                    gpReferrer = parseReferrer(referrerUrl, appInstallTime) ?: GPReferrer("", "", "", "")
                }

                notifyGetGPReferrerSuccess(gpReferrer)
                reportLaunchStats(AppManager.enabled)

                isRetry = false
            } catch (e: RemoteException) {
                Logger.e(TAG, "Install Referrer read e:$e", null)
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Logger.i(
                    TAG,
                    "Install Referrer API not supported by the installed Play Store app. Closing connection",
                    null
                )
                notifyGetGPReferrerFailed(GPReferrerFeatureNotSupportError())
                isRetry = false
            }
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                Logger.i(
                    TAG,
                    "Install Referrer API general errors caused by incorrect usage. Retrying...",
                    null
                )
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Logger.i(
                    TAG,
                    "Could not initiate connection to the Install Referrer service. Retrying...",
                    null
                )
            }
            else -> {
                Logger.i(
                    TAG,
                    "Unexpected responseCode:" + responseCode + " of install referrer response",
                    null
                )
                // Unknown codes and an unsupported API report a failure to listeners; the known retryable codes keep
                // waiting callers suspended.
                notifyGetGPReferrerFailed(GPReferrerUnknownError())
                isRetry = false

            }
        }
        // The connection is closed and the client dropped after every response code, so
        // startReferrerRequest builds a new client for each attempt.
        installReferrerClient?.endConnection()
        installReferrerClient = null
        if (isRetry) {
            retryGetReferrer()
        }
    }
    override fun onInstallReferrerServiceDisconnected() {
        Logger.i(TAG,"onInstallReferrerServiceDisconnected",null)
    }
    /*
     * Retry to getReferrer
     */
    private fun retryGetReferrer() {
        // Posted to the UI thread rather than retried inline from inside the referrer client's
        // callback.
        runOnUiThread(RetryReferrerTask(this))
    }

    override fun getSourceName(): String {
        // Returns an empty string until referrerDetails is set.
        return referrerDetails?.source ?: ""
    }

    override fun getGaidKey(): String {
        return referrerDetails?.campaign ?: ""
    }

    override suspend fun fetchGaidSuspend(): String {
        return suspendCancellableCoroutine {
            val gaidCallback = CoroutineGaidListener(it)
            postDelayed(GaidFetchTask(this, gaidCallback), 0L)
        }
    }

    override fun getReferrerKey(): String {
        // A cached gaid returns at once. Otherwise the stored preference value is returned,
        // possibly empty, while a fresh fetch runs in the background and does not change this
        // call's result.
        return if (gaid.isNotEmpty()) {
            gaid
        } else {
            //看是否从preference中拿到，否则就直接获取
            gaid = googlePref.gAid
            fetchGAId()
            return gaid
        }
    }
    fun startReferrerRequest() {
        //判断是否安装google play services 服务
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(AppManager.appContext) != ConnectionResult.SUCCESS
        ) {
            notifyGetGPReferrerFailed(GooglePlayServicesUnAvailableError())
            return
        }
        installReferrerClient = InstallReferrerClient.newBuilder(AppManager.appContext).build()
        installReferrerClient?.startConnection(this)
    }

    companion object {

        /**
         * For "utm_source=google-play&utm_campaign=spring", source is "google-play", campaign
         * "spring", and content and gclid are "". When utm_source is absent, source defaults to
         * "gp". An empty URL returns null.
         */
        fun parseReferrer(url: String, clickTimestamp: Long?): GPReferrer? {
            if (url.isEmpty()) {
                return null
            }
            val referrer = GPReferrer(
                source = queryParam(url,"utm_source") ?: "gp",
                campaign = queryParam(url,"utm_campaign") ?: "",
                content = queryParam(url,"utm_content") ?: "",
                gclid = queryParam(url,"gclid") ?: "",
            )
            referrer.appInstallTime = clickTimestamp ?: 0L
            if (AppLog.logger == null) {
                referrer.toString()
            }
            return referrer
        }

        fun queryParam(url: String, key: String): String? {
            // Group 2 takes the value up to the next '&' or the end, without URL-decoding. For
            // "a=1&utm_campaign=spring&b=2" and utm_campaign it yields "spring".
            // "utm_campaign=&b=2" yields "" rather than null.
            var matcher = Pattern.compile("(&*)$key=([^&]*)(&|$)").matcher(url)
            if (matcher.find()) {
                return matcher.group(2)
            }
            return null
        }
    }

}
