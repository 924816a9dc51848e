/*
 * Deletes, in a coroutine on the LogService scope, the directory at the tcMediaXLog path when that
 * path is set and is an existing directory.
 */
package com.lanlatix.frame.log.manager

import com.lanlatix.frame.storage.file.tcMediaXLog
import com.lanlatix.frame.util.FileUtil
import kotlinx.coroutines.launch
import java.io.File

internal fun LogService.clearTCMediaXLog() {
    launch {
        val value = tcMediaXLog ?: return@launch
        val file = File(value)
        if (file.exists() && file.isDirectory) {
            FileUtil.deleteRecursively(file)
        }
    }
}
