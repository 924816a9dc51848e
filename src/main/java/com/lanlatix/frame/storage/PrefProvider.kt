/*
 * Supplies SharedPreferences opened from a name, mode and original instance, plus the FileStorage
 * to use.
 */
package com.lanlatix.frame.storage

import android.content.SharedPreferences
import com.lanlatix.frame.storage.file.FileStorage

/**
 * 存储相关的[SharedPreferences]及文件提供者
 */
interface PrefProvider {
    fun openPreferences(name: String, mode: Int, origin: SharedPreferences): SharedPreferences
    fun getFileStorage(): FileStorage
}
