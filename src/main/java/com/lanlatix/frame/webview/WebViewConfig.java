package com.lanlatix.frame.webview;

/**
 * Declares no members, so instances carry no configuration.
 */
public final class WebViewConfig {}
