package com.lanlatix.frame.webview.loader;

/**
 * Declares no members, so instances carry no configuration.
 */
public final class WebLoaderConfig {}
