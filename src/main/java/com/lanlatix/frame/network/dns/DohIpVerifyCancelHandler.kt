/*
 * Serves as a callback that, whatever throwable it receives, logs the cancelled verification for
 * the ip and then cancels the OkHttp call.
 */
package com.lanlatix.frame.network.dns

import okhttp3.Call

/**
 * Logs the cancelled IP verification and cancels [call].
 */
internal class DohIpVerifyCancelHandler(
    private val ip: String,
    private val call: Call,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        (if (log.LoggerHolder.customLogger != null) {
            customlog.CustomLogger()
        } else {
            log.LoggerHolder.defaultLogger
        }).d("tag_http_dns_bootstrap_verify", "IP verify cancel for $ip")
        call.cancel()
    }
}
