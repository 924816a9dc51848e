/*
 * Holds debug settings in the app's private "pref_debug" preferences, each one a property
 * delegated to a PrefKey holding a key name and a default. The second constructor lambda gives
 * ProfileModule.getSelfUid() as a string, where CtrlConfigLocalService passes null. Debug screens
 * and dialogs read and write these properties directly.
 */
package com.lanlatix.weparty.debug

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.network.HostConfig
import app.storage.prefs.TypeDelegationPrefs

object DebugPrefs: TypeDelegationPrefs({
    val app = AppManager.appInstance
    app.getSharedPreferences("pref_debug", Context.MODE_PRIVATE)
}, {
    ProfileModule.getSelfUid().toString()
}) {
    private val httpUrlPref = PrefKey("key_http_url", "http://${HostConfig.apiHost}/api/")
    var httpUrl: String by httpUrlPref

    // Same host as httpUrl, but with the ws scheme and the /api/websocket path.
    private val socketUrlPref = PrefKey("key_socket_url", "ws://${HostConfig.apiHost}/api/websocket")
    var socketUrl: String by socketUrlPref

    private val webUrlHrePref = PrefKey("key_web_http_url", "")
    var webHttpUrl: String by webUrlHrePref

    private val webUrlEdPref = PrefKey("key_web_url_ed", "")
    var webUrlEd: String by webUrlEdPref

    private val webWhiteHostEdPref = PrefKey("web_white_host_ed", "")
    var webWhiteHostEd: String by webWhiteHostEdPref

    /**
     * SVGA检查开关
     */
    private val enableSvgaCheckerPref = PrefKey("key_enable_svga_checker", true)
    // The only boolean here that defaults to true; all the others default to false.
    var enableSvgaChecker: Boolean by enableSvgaCheckerPref

    /**
     * 测试代码，显示SVGA检查结果
     */
    private val enableShowSvgaCheckResultPref = PrefKey("key_enable_show_svga_check_result", false)
    // Written by ShowSvgaCheckResultTestDialog: true when its first row is chosen, false for the
    // second.
    var enableShowSvgaCheckResult: Boolean by enableShowSvgaCheckResultPref

    private val testNetAntiPref = PrefKey("key_test_net_anti", false)
    var testNetAnti: Boolean by testNetAntiPref

    // Address of the anti-ban host list; empty (the default) keeps the published list.
    private val netAntiUrlPref = PrefKey("key_net_anti_url", "")
    var netAntiUrl: String by netAntiUrlPref

    private val enableGhostCheckPref = PrefKey("key_enable_ghost_check", false)
    var enableGhostCheck: Boolean by enableGhostCheckPref

    /**
     * test GhostCheck
     */
    private val testGhostCheckPref = PrefKey("key_test_ghost", false)
    var testGhost: Boolean by testGhostCheckPref

    private val webResourceLoadOkhttpPref = PrefKey("key_okhttp_web_resource_load", false)
    var okhttpWebResourceLoad: Boolean by webResourceLoadOkhttpPref
}
