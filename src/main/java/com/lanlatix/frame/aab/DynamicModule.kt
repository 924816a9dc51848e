/*
 * Lets one module take split install updates, report download callbacks and carry its session id
 * and name.
 */
package com.lanlatix.frame.aab

import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import app.download.callback.DownloadListener

interface DynamicModule: DownloadListener, SplitInstallStateUpdatedListener{
    fun setSessionId(sessionId: Int)

    fun getModuleName(): String
}
