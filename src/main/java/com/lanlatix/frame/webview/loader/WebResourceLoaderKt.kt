/*
 * Process-wide WebResourceLoader, created on first access and then reused.
 */
package com.lanlatix.frame.webview.loader

val webResourceLoader by lazy { WebResourceLoader() }
