/*
 * Declares a method-free interface, returned per WebView by WebViewMonitorProvider.
 */
package webview.script;

public interface CustomCallback {
}
