/*
 * Returns true only when the given file exists and is a directory, so a plain file at that path
 * gives false.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.frame.storage.file.WeFile
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.emotionResExist(emotionResFile: WeFile): Boolean = emotionResFile.exists() && emotionResFile.isDirectory()
