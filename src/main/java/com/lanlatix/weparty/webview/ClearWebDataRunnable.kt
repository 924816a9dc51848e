package com.lanlatix.weparty.webview

import com.lanlatix.frame.util.DirUtils
import com.lanlatix.weparty.file.FilePath

/**
 * Deletes the web pages' files kept under the web folder (offline packages, downloads), the part of the
 * cache WebModule.getCacheSize measures. Disk work: runs on the thread pool.
 */
class ClearWebDataRunnable : Runnable {
    override fun run() {
        DirUtils.deletePath(FilePath.webPath)
    }
}
