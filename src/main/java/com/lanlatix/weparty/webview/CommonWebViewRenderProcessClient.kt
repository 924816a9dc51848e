package com.lanlatix.weparty.webview

import android.os.Build
import androidx.annotation.RequiresApi
import com.lanlatix.frame.webview.RenderProcessClient

/**
 * Render-process client of a WeNextWebView (Android Q and later): logs when the renderer stops and
 * starts answering again.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class CommonWebViewRenderProcessClient(val host: WeNextWebView) : RenderProcessClient()
