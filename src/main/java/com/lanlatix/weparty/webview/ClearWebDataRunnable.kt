package com.lanlatix.weparty.webview

/**
 * Deletes the web pages' files kept under the web folder, the part of the cache WebModule.getCacheSize
 * measures, as the web service's clearCache2 does off the main thread.
 */
class ClearWebDataRunnable : Runnable {
    override fun run() {
        WebServiceImpl.deleteCacheFiles()
    }
}
