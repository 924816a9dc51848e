/*
 * Static helper that calls isRedirect on a WebView resource request and returns nothing.
 */
package com.lanlatix.frame.webview.loader;

import android.webkit.WebResourceRequest;

public final class WebResourceUtils {
  
  public static void checkRedirect(WebResourceRequest request) {
    request.isRedirect();
  }
}
