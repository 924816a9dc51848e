/*
 * Per-WebView contract for obtaining a monitor, detector and custom callback, deciding whether a
 * view is monitored or auto-reported, mapping service names and sending custom or direct reports.
 */
package webview.script;

import android.webkit.WebView;

public interface WebViewMonitorProvider {
    void cover(WebView webView, String service, String eventName, String extra);

    CustomCallback getCustomCallback(WebView webView);

    WebViewMonitor getMonitor(WebView webView);

    WebViewDetector getTTWebviewDetect(WebView webView);

    void initTime(WebView webView, String url);

    boolean isNeedAutoReport(WebView webView);

    boolean isNeedMonitor(WebView webView);

    String mapService(WebView webView, String service);

    void reportDirectly(WebView webView, String service, String extra);
}
