/*
 * Registers 49 native handlers on a JsBridge for a single WeNextWebView in one extension function.
 * Of those, 21 receive the webView in their constructor, and the other 28 are built with no
 * arguments. Every handler is newly constructed on each call, so no handler instance is shared
 * between bridges or between calls. Because of the JvmName annotation, Java code calls it as
 * WebViewJsMethodRegistrar.registerNativeMethods(bridge, webView).
 */
@file:JvmName("WebViewJsMethodRegistrar")

package com.lanlatix.weparty.webview.util

import app.telemetry.LogHandler
import app.telemetry.StatHandler
import com.lanlatix.weparty.webview.WeNextWebView
import com.lanlatix.weparty.webview.jsnativemethod.CloseWindowMethod
import com.lanlatix.weparty.webview.jsnativemethod.CommonMethodHandler
import com.lanlatix.weparty.webview.jsnativemethod.CopyToClipboardJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.GetDeviceInfoHandler
import com.lanlatix.weparty.webview.jsnativemethod.GetInviteRewardShareLinkHandler
import com.lanlatix.weparty.webview.jsnativemethod.GetJoinedRoomIdMethod
import com.lanlatix.weparty.webview.jsnativemethod.GetLocaleInfoJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.GetMyUserInfoHandler
import com.lanlatix.weparty.webview.jsnativemethod.GetShareLinkMethod
import com.lanlatix.weparty.webview.jsnativemethod.GetStatusBarHeightJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.GetTokenMethod
import com.lanlatix.weparty.webview.jsnativemethod.GetWebViewConfigJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.GoFeedbackHandler
import com.lanlatix.weparty.webview.jsnativemethod.GoLuckyGameRankHandler
import com.lanlatix.weparty.webview.jsnativemethod.GoRechargeJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.HideNavigationBarJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.IsDeeplinkSupportJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.IsHighPotentialVibrationOpenJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.IsUserOnMicHandler
import com.lanlatix.weparty.webview.jsnativemethod.KVStorageGetMethod
import com.lanlatix.weparty.webview.jsnativemethod.KvStorageSetJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.LaunchGooglePayJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.OnDeeplinkJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.OnNetworkRequestMethod
import com.lanlatix.weparty.webview.jsnativemethod.OnPageLoadSuccessHandler
import com.lanlatix.weparty.webview.jsnativemethod.OpenFullPageWebViewJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.OpenInPhoneBrowserJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.PerformanceHelperHandler
import com.lanlatix.weparty.webview.jsnativemethod.PlaySoundAvailableMethod
import com.lanlatix.weparty.webview.jsnativemethod.PlaySoundJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.ReportAfBackEventJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.ReportWebInfoJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.RaldeRexAddUserDialogMethod
import com.lanlatix.weparty.webview.jsnativemethod.SaveToExcelJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.SearchUsersHandler
import com.lanlatix.weparty.webview.jsnativemethod.SelectPayChannelCountryJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.SendEmailJsNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.SetImmersionModeJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.SetNavigationBarModeHandler
import com.lanlatix.weparty.webview.jsnativemethod.ShareLinkJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.ShowInviteFriendJoinFamilyHandler
import com.lanlatix.weparty.webview.jsnativemethod.ShowWheelDatePickerMethod
import com.lanlatix.weparty.webview.jsnativemethod.StopSoundMethod
import com.lanlatix.weparty.webview.jsnativemethod.SwitchGoogleChannelMethod
import com.lanlatix.weparty.webview.jsnativemethod.SwitchHighPotentialVibrationJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.UpdateInviteRewardShareLinkJsMethod
import com.lanlatix.weparty.webview.jsnativemethod.UserRebateInviteNowJsMethod
import webview.jsbridge.JsBridge

/**
 * A second call on the same bridge builds a fresh set of all 49 handlers and registers them again;
 * how registerMethod treats the repeats is decided by JsBridge, not here.
 */
fun JsBridge.registerNativeMethods(webView: WeNextWebView) {
    // Registration runs top to bottom with no checks, so an exception thrown by any constructor
    // stops the function and leaves only the handlers above it registered.
    registerMethod(OnNetworkRequestMethod())
    // LogHandler and StatHandler are imported from app.telemetry rather than the jsnativemethod
    // package, yet they go through the same registerMethod call as the rest.
    registerMethod(LogHandler())
    registerMethod(StatHandler())
    registerMethod(GetTokenMethod())
    // This is the first handler handed webView; it and the other 20 built with it hold this view
    // from construction, while the argument-free ones get nothing from this function.
    registerMethod(CloseWindowMethod(webView))
    registerMethod(GoRechargeJSNativeMethod(webView))
    registerMethod(GetLocaleInfoJSNativeMethod())
    registerMethod(OpenFullPageWebViewJsMethod(webView))
    registerMethod(SwitchGoogleChannelMethod(webView))
    registerMethod(GoFeedbackHandler(webView))
    registerMethod(CommonMethodHandler(webView))
    registerMethod(IsDeeplinkSupportJSNativeMethod())
    registerMethod(SelectPayChannelCountryJsMethod())
    registerMethod(GetMyUserInfoHandler())
    registerMethod(UserRebateInviteNowJsMethod(webView))
    registerMethod(SetImmersionModeJsMethod(webView))
    registerMethod(GetDeviceInfoHandler())
    registerMethod(LaunchGooglePayJsNativeMethod(webView))
    // IsHighPotentialVibrationOpen and SwitchHighPotentialVibration are registered next to each
    // other, and neither is given webView.
    registerMethod(IsHighPotentialVibrationOpenJSNativeMethod())
    registerMethod(SwitchHighPotentialVibrationJSNativeMethod())
    registerMethod(SearchUsersHandler())
    registerMethod(HideNavigationBarJsMethod(webView))
    registerMethod(GetStatusBarHeightJsMethod())
    registerMethod(SaveToExcelJsMethod())
    registerMethod(SendEmailJsNativeMethod())
    registerMethod(GetJoinedRoomIdMethod())
    registerMethod(SetNavigationBarModeHandler(webView))
    registerMethod(ReportWebInfoJsMethod())
    registerMethod(IsUserOnMicHandler())
    registerMethod(ReportAfBackEventJSNativeMethod())
    // From here through GetShareLinkMethod, five handlers in a row take webView, the longest such
    // run in the list.
    registerMethod(RaldeRexAddUserDialogMethod(webView))
    registerMethod(ShowWheelDatePickerMethod(webView))
    registerMethod(OpenInPhoneBrowserJsNativeMethod(webView))
    registerMethod(ShareLinkJSNativeMethod(webView))
    registerMethod(GetShareLinkMethod(webView))
    registerMethod(CopyToClipboardJsNativeMethod())
    // UpdateInviteRewardShareLinkJsMethod and GetInviteRewardShareLinkHandler are both built
    // without webView, unlike GetShareLinkMethod just above.
    registerMethod(UpdateInviteRewardShareLinkJsMethod())
    registerMethod(GetInviteRewardShareLinkHandler())
    registerMethod(OnDeeplinkJSNativeMethod(webView))
    registerMethod(ShowInviteFriendJoinFamilyHandler())
    // Of the three sound-named handlers, only PlaySoundJsNativeMethod gets webView;
    // StopSoundMethod here and PlaySoundAvailableMethod at the end are built without it.
    registerMethod(PlaySoundJsNativeMethod(webView))
    registerMethod(StopSoundMethod())
    registerMethod(GoLuckyGameRankHandler(webView))
    registerMethod(PerformanceHelperHandler())
    // KVStorageGetMethod and KvStorageSetJsNativeMethod differ in capitalisation and suffix but
    // are registered side by side, neither with webView.
    registerMethod(KVStorageGetMethod())
    registerMethod(KvStorageSetJsNativeMethod())
    // OnPageLoadSuccessHandler and GetWebViewConfigJsNativeMethod are the last two handlers given
    // webView.
    registerMethod(OnPageLoadSuccessHandler(webView))
    registerMethod(GetWebViewConfigJsNativeMethod(webView))
    // PlaySoundAvailableMethod is registered last, and the function returns Unit once all 49
    // registrations have run.
    registerMethod(PlaySoundAvailableMethod())
}
