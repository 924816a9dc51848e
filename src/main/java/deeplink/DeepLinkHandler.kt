/*
 * Hands the callback a Uri: for a scheme starting with http on host deeplink.example, the
 * URL-decoded "link" query parameter (null if absent); otherwise, a null uri included, the
 * intent's data.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.share.UriResultCallback
import java.net.URLDecoder

class DeepLinkHandler(private val intent: Intent, private val callback: (Uri?) -> Unit) : UriResultCallback {
    override fun onLinkResolved(uri: Uri?) {
        val scheme = uri?.scheme ?: ""
        val host = uri?.host ?: ""
        val resolvedUri = if (scheme.startsWith("http") && host == "deeplink.example") {
            val linkUri = uri?.getQueryParameter("link")
            linkUri?.let {
                Uri.parse(URLDecoder.decode(it, "UTF-8"))
            }
        } else {
            intent.data
        }
        callback(resolvedUri)
    }
}
