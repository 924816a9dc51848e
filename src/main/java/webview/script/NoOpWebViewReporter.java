/*
 * Implements every WebViewReporter callback with an empty body, so a caller handed this reporter
 * has nothing recorded, reported or flushed. shouldMonitor is its only method with a result, and
 * it answers false for any view. No method reads its parameters, so null views or strings pass
 * without error, and no state is kept, so all instances behave alike.
 */
package webview.script;

import android.webkit.WebView;

import java.util.Set;

public final class NoOpWebViewReporter implements WebViewReporter {
    /**
     * Volatile, so a value stored by one thread is seen by readers on other threads; nothing in
     * this class assigns it, so it reads null until some caller stores an instance.
     */
    public static volatile NoOpWebViewReporter instance;

    /**
     * Takes no arguments and sets nothing, since the class has no instance state.
     */
    public NoOpWebViewReporter() {
    }

    @Override // webview.script.WebViewReporter
    public final void onPageStarted(WebView view) {
    }

    @Override // webview.script.WebViewReporter
    public final void onUrlLoaded(WebView view, String url) {
    }

    @Override // webview.script.WebViewReporter
    public final void onResourcesCollected(WebView view, Set<String> resources) {
    }

    @Override // webview.script.WebViewReporter
    public final void onErrorReported(WebView view, String errorCode, String description, String failingUrl, String extra) {
    }

    @Override // webview.script.WebViewReporter
    public final void onPageFinished(WebView view) {
    }

    @Override // webview.script.WebViewReporter
    public final boolean shouldMonitor(WebView view) {
        // Returns a constant false whatever view is passed, so a caller that checks this before
        // monitoring skips every view.
        return false;
    }

    @Override // webview.script.WebViewReporter
    public final void onScriptResult(WebView view, String result, boolean success) {
    }

    @Override // webview.script.WebViewReporter
    public final void onPageReset(WebView view) {
    }

    @Override // webview.script.WebViewReporter
    public final void onSessionEnd() {
    }

    @Override // webview.script.WebViewReporter
    public final void onRequestRecorded(WebView view, String resourceType, String localFile, String state, String reason, String extra) {
    }

    @Override // webview.script.WebViewReporter
    public final void onFlush() {
    }

    @Override // webview.script.WebViewReporter
    public final void onUrlChanged(WebView view, String oldUrl) {
    }

    @Override // webview.script.WebViewReporter
    public final void cover(WebView view, String service, String eventName, String extra) {
    }

    @Override // webview.script.WebViewReporter
    public final void report(WebView view) {
    }

    @Override // webview.script.WebViewReporter
    public final void reportDirectly(WebView view, String service, String extra) {
    }

    @Override // webview.script.WebViewReporter
    public final void onNavigation(WebView view, String url, boolean isForeground) {
    }

    @Override // webview.script.WebViewReporter
    public final void onHeaderRecorded(WebView view, String preference, String url, String items, String flowId) {
    }

    @Override // webview.script.WebViewReporter
    public final void onStatusRecorded(WebView view, int statusCode, String errorMessage, String resourceType) {
    }

    @Override // webview.script.WebViewReporter
    public final void onTitleRecorded(WebView view, String eventName) {
    }

    @Override // webview.script.WebViewReporter
    public final void onProgressRecorded(WebView view, int newProgress) {
    }
}
