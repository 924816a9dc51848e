package util

import java.util.concurrent.atomic.AtomicReference

/**
 * The app's link identity as the share service refreshes it before reporting the device type: the
 * app name and the scheme prefix of the routed links ("prefix://name/path", as Router.resolveUrl
 * builds them), set by the caller; [refresh] rebuilds [linkBase] from them.
 */
class DirUtils {
    val appName = AtomicReference<String?>(null)
    val tagPrefix = AtomicReference<String?>(null)

    /** "prefix://name", or "" while either part is missing. */
    @Volatile
    var linkBase: String = ""
        private set

    fun refresh() {
        val name = appName.get()
        val prefix = tagPrefix.get()
        linkBase = if (name.isNullOrEmpty() || prefix.isNullOrEmpty()) "" else "$prefix://$name"
    }
}
