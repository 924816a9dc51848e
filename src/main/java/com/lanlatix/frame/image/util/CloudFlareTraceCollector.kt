package com.lanlatix.frame.image.util

import java.net.URL

/**
 * Gives the CloudFlare trace address (/cdn-cgi/trace) of the host that served a failed image
 * request; null when the image URL cannot be parsed.
 */
object CloudFlareTraceCollector {
    fun collectTraceUrl(url: String, cfRay: String, message: String?): String? {
        return try {
            val parsed = URL(url)
            "${parsed.protocol}://${parsed.host}/cdn-cgi/trace"
        } catch (e: Exception) {
            null
        }
    }
}
