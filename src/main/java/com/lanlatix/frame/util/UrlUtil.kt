package com.lanlatix.frame.util

import android.net.Uri

object UrlUtil {
    /**
     * The host part of the url, or null when it has none.
     */
    fun getDomain(url: String): String? = Uri.parse(url).host
}
