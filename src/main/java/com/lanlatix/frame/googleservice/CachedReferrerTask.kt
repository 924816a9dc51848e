/*
 * Answers a ReferrerResumeCallback with the quickest referrer available: the service's in-memory
 * referrerDetails, then the URL and install time cached in googlePref. Only when both are missing
 * does it register a ReferrerFailureForwarder and post a ReferrerLoadTask with zero delay.
 */
package com.lanlatix.frame.googleservice

class CachedReferrerTask(
    private val service: GoogleService,
    private val referrerCallback: ReferrerResumeCallback,
) : java.lang.Runnable {
    override fun run() {
        val loaded = service.referrerDetails
        if (loaded != null) {
            referrerCallback.onMinimizeRoom(loaded)
            return
        }
        //先看是否本地存有
        val gpReferrerUrl = service.googlePref.gpReferrerUrl
        val referrer = GoogleService.parseReferrer(gpReferrerUrl, service.googlePref.gpReferrerInstallTime)

        // parseReferrer returns null for an empty cached URL, so an empty cache goes to the run
        // block.
        referrer?.let(referrerCallback::onMinimizeRoom)
            ?: run {
                //没有本地缓存数据,重新加载
                service.addListener(ReferrerFailureForwarder(service,referrerCallback))
                service.postDelayed(ReferrerLoadTask(service), 0L)
            }
    }
}
