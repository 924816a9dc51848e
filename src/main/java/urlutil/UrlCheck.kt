package urlutil

import android.net.Uri

/**
 * Whether this is a loadable web address: http(s) with a host.
 */
fun String?.isValidUrl(): Boolean {
    if (this.isNullOrBlank()) return false
    val uri = Uri.parse(this)
    return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
}
