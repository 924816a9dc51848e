/*
 * Names a cache subdirectory from a resource kind and a resource id.
 */
package com.lanlatix.weparty.storage

import com.lanlatix.frame.storage.file.DirNameProvider

enum class AppCacheResource(val value: String) {
    Emotion("emotion"),
    SKIN("skin");

    fun getCacheSubDir(
        resourceId: String
    ): DirNameProvider = object : DirNameProvider {
        // Joins the kind and the id, e.g. SKIN with id "12" gives "skin_12".
        override fun getSubDirName(): String = "${value}_$resourceId"
    }
}
