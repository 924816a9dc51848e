package webview.script;

/**
 * Declares no methods. getTTWebviewDetect returns it per WebView.
 */
public interface WebViewDetector {
}
