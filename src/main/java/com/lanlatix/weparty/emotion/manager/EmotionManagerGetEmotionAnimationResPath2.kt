/*
 * Resolves the playable animation resource for a sent emotion. A custom emotion goes straight to
 * its package URL. Otherwise the emotion's cache subdirectory is opened through the storage
 * service, and inside it a tcmp4 file is preferred over the file with the default name. When the
 * directory can't be used, or when neither file exists, the miss is logged and null is returned.
 * Only the second case also deletes the storage entry.
 */
package com.lanlatix.weparty.emotion.manager

import applog.Logger
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.getSubDirPath
import com.lanlatix.frame.util.DirUtils as FileUtils2
import emotion.event.SendEmotionNotify
import java.io.File

class EmotionManagerGetEmotionAnimationResPath(
    private val emotionNotify: SendEmotionNotify,
    private val manager: EmotionManager
) {

    suspend operator fun invoke(): String? {
        if (emotionNotify.emotionInfo.isCustomEmotion) {
            // 自定义表情 直接返回网络地址
            return emotionNotify.emotionInfo.packageUrl
        }
        val emotionInfo = emotionNotify.emotionInfo
        val emotionResFile = getSubDirPath(EmotionManager.getEmotionCacheDir(emotionInfo))
        val file = getStorageService().getFileStorage().createFile(emotionResFile)
        val usedPath = file.use()

        // A null or empty result from use() ends the lookup before any file is checked.
        if (usedPath == null || usedPath.isEmpty()) {
            Logger.log("tag_emotion", "getEmotionAnimationResultPath, no exist, emotionResFile:$emotionResFile", null)
            return null
        }

        val resTCMp4Path = emotionResFile +
                File.separator + EmotionManager.getEmotionFileName(emotionInfo.type, "tcmp4")
        val resSvgaPath = emotionResFile +
                File.separator + EmotionManager.getEmotionFileName(emotionInfo.type, null)
        val ret = when {
            FileUtils2.fileExists(resTCMp4Path) -> {
                resTCMp4Path
            }

            FileUtils2.fileExists(resSvgaPath) -> {
                resSvgaPath
            }

            else -> {
                file.delete()
                Logger.log("tag_emotion", "getEmotionAnimationResPath, no exist, resTCMp4Path:$resTCMp4Path, resSvgaPath:$resSvgaPath", null)
                null
            }
        }
        return ret
    }
}
