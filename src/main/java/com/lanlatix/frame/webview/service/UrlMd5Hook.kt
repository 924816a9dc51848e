/*
 * Supplies a WebHookProvider that rewrites no URLs and offers no image handler, plus a static
 * helper that turns a string into its lowercase hexadecimal MD5 digest. WebServiceImpl starts with
 * an instance of it as its provider, so by default each URL passes through unchanged.
 */
package com.lanlatix.frame.webview.service

import java.security.MessageDigest

internal class UrlMd5Hook : WebHookProvider {
    /**
     * url过滤，返回null或空串时沿用原url
     */
    override fun getUrlFilter(): ((String) -> String?)? {
        // A null filter makes WebServiceImpl.rewriteUrl skip filtering altogether.
        return null
    }

    override fun getHandler(): BubbleImageLoader? {
        return null
    }

    companion object {

        @JvmStatic
        fun md5Hex(s: String): String? {
            // Any exception, such as MD5 being unavailable, is swallowed and yields null.
            return runCatching {
                val md5 = MessageDigest.getInstance("MD5").apply { update(s.toByteArray()) }
                val digest = md5.digest()
                if (digest.isNotEmpty()) {
                    val chars = CharArray(digest.size * 2)
                    val hex = charArrayOf(
                        '0',
                        '1',
                        '2',
                        '3',
                        '4',
                        '5',
                        '6',
                        '7',
                        '8',
                        '9',
                        'a',
                        'b',
                        'c',
                        'd',
                        'e',
                        'f'
                    )
                    var index = 0
                    for (i in digest) {
                        // toInt sign-extends, so byte -1 becomes -1; ushr 4 then masking with 0x0f
                        // gives 15, so that byte prints as "ff".
                        val pin = i.toInt()
                        chars[index++] = hex[(pin ushr 4) and 0x0f]
                        chars[index++] = hex[pin and 0x0f]
                    }
                    String(chars)
                } else {
                    null
                }
            }.getOrNull()
        }
    }
}
