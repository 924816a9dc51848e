/*
 * Finds the result image for a sent emotion by opening the emotion's cache subdirectory through
 * the storage service and checking for result<resultIndex>.png there. For example, resultIndex 2
 * gives result2.png. A missing image deletes the storage entry and returns null. An unusable
 * directory returns null without deleting. Both misses are logged.
 */
package com.lanlatix.weparty.emotion.manager

import applog.Logger
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.getSubDirPath
import com.lanlatix.frame.util.DirUtils as FileUtils2
import emotion.event.SendEmotionNotify
import java.io.File

class EmotionManagerGetEmotionAnimationResultPath2(
    private val emotionNotify: SendEmotionNotify,
    private val manager: EmotionManager
) {

    suspend operator fun invoke(): String? {
        val emotionResFile = getSubDirPath(EmotionManager.getEmotionCacheDir(emotionNotify.emotionInfo))
        val file = getStorageService().getFileStorage().createFile(emotionResFile)
        val usedPath = file.use()
        if (usedPath == null || usedPath.isEmpty()) {
            Logger.log("tag_emotion", "getEmotionAnimationResultPath, no exist, emotionResFile:$emotionResFile", null)
            return null
        }
        val resultPath = emotionResFile + File.separator + "result${emotionNotify.resultIndex}.png"
        val ret = if (FileUtils2.fileExists(resultPath)) {
            resultPath
        } else {
            file.delete()
            Logger.log("tag_emotion", "getEmotionAnimationResultPath, no exist, resultPath:$resultPath", null)
            null
        }
        return ret
    }
}
