// Stand-in for the app's own server: pointing the app at it through the app's own settings, the
// debug prefs DebugPrefs reads (SharedPreferences "pref_debug", keys key_http_url,
// key_socket_url and key_net_anti_url; plain PrefKeys there, so not scoped by uid), and the
// anti-ban config the network layer keeps (NetPref, "pref_backup_host", key_net_anti_ban_config),
// whose DoH bootstrap addresses take the place of the public resolvers (PublicDnsProviders).
package stubs.server

import android.content.Context

object AppSettings {
    private const val PREFS = "pref_debug"
    private const val KEY_HTTP_URL = "key_http_url"
    private const val KEY_SOCKET_URL = "key_socket_url"
    private const val KEY_NET_ANTI_URL = "key_net_anti_url"

    private const val NET_PREFS = "pref_backup_host"
    private const val KEY_NET_ANTI_BAN_CONFIG = "key_net_anti_ban_config"

    /**
     * Writes the server's addresses where DebugPrefs.httpUrl / socketUrl / netAntiUrl read them,
     * and the server's host list as the stored anti-ban config, so the DNS over HTTPS the network
     * layer builds at its start already asks this machine. Call before the app's network starts.
     */
    fun pointApp(context: Context, urls: StubServer.Urls, state: ServerState? = null) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_HTTP_URL, urls.http)
            .putString(KEY_SOCKET_URL, urls.socket)
            .putString(KEY_NET_ANTI_URL, urls.hostList)
            .commit()
        val hostList = state?.let { synchronized(it) { it.hostList.toString() } } ?: ServerState().hostList.toString()
        context.getSharedPreferences(NET_PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_NET_ANTI_BAN_CONFIG, hostList)
            .commit()
    }

    /** Drops the override again, so the app falls back to its own default. */
    fun unpointApp(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .remove(KEY_HTTP_URL)
            .remove(KEY_SOCKET_URL)
            .remove(KEY_NET_ANTI_URL)
            .commit()
        context.getSharedPreferences(NET_PREFS, Context.MODE_PRIVATE).edit()
            .remove(KEY_NET_ANTI_BAN_CONFIG)
            .commit()
    }
}
