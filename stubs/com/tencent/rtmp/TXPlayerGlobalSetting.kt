// Stand-in for Tencent LiteAV Player SDK's com.tencent.rtmp.TXPlayerGlobalSetting (LiteAVSDK_Player),
// which no registry serves. Keeps the player cache settings it is given.
package com.tencent.rtmp

object TXPlayerGlobalSetting {
    var cacheFolderPath: String? = null
        private set

    var maxCacheSize: Int = 0
        private set

    @JvmStatic
    fun setCacheFolderPath(path: String?) {
        cacheFolderPath = path
    }

    @JvmStatic
    fun setMaxCacheSize(sizeMB: Int) {
        maxCacheSize = sizeMB
    }
}
