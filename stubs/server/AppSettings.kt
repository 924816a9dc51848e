// Stand-in for the app's own server: pointing the app at it through the app's own settings, the
// debug prefs DebugPrefs reads (SharedPreferences "pref_debug", keys key_http_url and
// key_socket_url; plain PrefKeys there, so not scoped by uid).
package stubs.server

import android.content.Context

object AppSettings {
    private const val PREFS = "pref_debug"
    private const val KEY_HTTP_URL = "key_http_url"
    private const val KEY_SOCKET_URL = "key_socket_url"

    /** Writes the server's addresses where DebugPrefs.httpUrl / socketUrl read them. */
    fun pointApp(context: Context, urls: StubServer.Urls) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_HTTP_URL, urls.http)
            .putString(KEY_SOCKET_URL, urls.socket)
            .commit()
    }

    /** Drops the override again, so the app falls back to its own default. */
    fun unpointApp(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .remove(KEY_HTTP_URL)
            .remove(KEY_SOCKET_URL)
            .commit()
    }
}
