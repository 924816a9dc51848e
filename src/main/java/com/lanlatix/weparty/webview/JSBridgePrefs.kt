package com.lanlatix.weparty.webview

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

/**
 * JS bridge settings shared by all accounts on the device.
 */
object JSBridgePrefs : TypeDelegationPrefs({
    AppManager.appInstance.getSharedPreferences("pref_js_bridge", Context.MODE_PRIVATE)
}, null) {

    // JSON array of the hosts allowed to use the bridge; empty string until the first host is saved.
    var whiteHostSet: String by PrefKey("key_white_host_set", "")
}
