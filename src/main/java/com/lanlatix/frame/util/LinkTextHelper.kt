package com.lanlatix.frame.util

import android.net.Uri

/**
 * Helpers for link texts and URLs.
 */
object LinkTextHelper {

    /**
     * The URL without its query and fragment, so one resource maps to one name whatever
     * parameters it was requested with; a string that does not parse is returned as it is.
     */
    @JvmStatic
    fun normalizeUrl(url: String): String {
        return try {
            val uri = Uri.parse(url)
            if (uri.scheme.isNullOrEmpty() || uri.host.isNullOrEmpty()) {
                url
            } else {
                uri.buildUpon().clearQuery().fragment(null).build().toString()
            }
        } catch (e: Exception) {
            url
        }
    }

    /**
     * The host of the URL, or null when it has none or does not parse.
     */
    @JvmStatic
    fun getHost(url: String?): String? {
        return try {
            Uri.parse(url).host
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The URL's query parameters by name (the first value of a repeated name).
     */
    @JvmStatic
    fun parseQueryParams(uri: Uri): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        return params
    }
}
