/*
 * Callback contract through which WebView page events, such as lifecycle steps, navigation and URL
 * changes, progress, titles, status codes, headers, requests, resources, errors and script
 * results, reach a reporter. The reporter can also emit custom reports through cover, report and
 * reportDirectly. Every method takes the WebView concerned except onSessionEnd and onFlush.
 */
package webview.script;

import android.webkit.WebView;

import java.util.Set;

public interface WebViewReporter {
    void onPageStarted(WebView webView);

    void onUrlLoaded(WebView webView, String url);

    void onResourcesCollected(WebView webView, Set<String> resources);

    void onErrorReported(WebView webView, String errorCode, String description, String failingUrl, String extra);

    void onPageFinished(WebView webView);

    /**
     * The only method in this contract that returns a value; NoOpWebViewReporter answers false
     * here for every view.
     */
    boolean shouldMonitor(WebView webView);

    void onScriptResult(WebView webView, String result, boolean success);

    void onPageReset(WebView webView);

    void onSessionEnd();

    void onRequestRecorded(WebView webView, String resourceType, String localFile, String state, String reason, String extra);

    void onFlush();

    void onUrlChanged(WebView webView, String oldUrl);

    void cover(WebView webView, String service, String eventName, String extra);

    void report(WebView webView);

    void reportDirectly(WebView webView, String service, String extra);

    void onNavigation(WebView webView, String url, boolean isForeground);

    void onHeaderRecorded(WebView webView, String preference, String url, String items, String flowId);

    void onStatusRecorded(WebView webView, int statusCode, String errorMessage, String resourceType);

    void onTitleRecorded(WebView webView, String eventName);

    void onProgressRecorded(WebView webView, int newProgress);
}
