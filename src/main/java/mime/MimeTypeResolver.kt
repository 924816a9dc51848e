/*
 * Guesses a MIME type for a URL, first from the platform's extension table and, if that gives
 * nothing or throws, from the path's suffix, defaulting to text/html.
 */
package mime

import android.net.Uri
import android.webkit.MimeTypeMap

object MimeTypeResolver {
    @JvmStatic
    fun resolveMimeType(_url: String): String {
        // 将 @ 替换为 _ 后再解析扩展名
        val safeUrl = _url.replace("@", "_")
        // 首先尝试通过扩展名解析 MIME 类型
        var mimeType = try {
            val extension = MimeTypeMap.getFileExtensionFromUrl(safeUrl)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } catch (e: Throwable) {
            null
        }

        // 如果扩展名无法解析 MIME 类型，尝试通过 URL 后缀解析
        if (mimeType == null) {
            mimeType = try {
                val uri = Uri.parse(safeUrl)
                val path = uri.path
                when {
                    path == null -> "text/html"
                    path.endsWith(".css") -> "text/css"
                    path.endsWith(".js") -> "application/javascript"
                    path.endsWith(".jpg") ||
                            path.endsWith(".gif") ||
                            path.endsWith(".png") ||
                            path.endsWith(".jpeg") ||
                            path.endsWith(".webp") ||
                            path.endsWith(".bmp") ||
                            path.endsWith(".ico") -> "image/*"

                    path.endsWith(".json") -> "application/json"
                    else -> "text/html"
                }
            } catch (e: Throwable) {
                "text/html"
            }
        }

        // Never null here, because the fallback branch assigns a non-null string on every path,
        // its catch included.
        return mimeType!!
    }
}
