/*
 * Merges incoming packages into the manager's packages by kind. A package of an unknown kind loses
 * its offline and unsupported emotions and is then registered. For a known kind, its emotions are
 * updated, a custom package's list is replaced by its valid emotions, and kindUrl is copied over.
 * Only if a step reports a change are non-custom lists sorted, the current language's entry
 * overwritten, the JSON stored and the packages sent to listeners.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.frame.data.json.toJson2
import kotlinx.coroutines.Job
import com.lanlatix.weparty.App
import com.lanlatix.weparty.emotion.datasource.local.EmotionLocalService
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.emotion.data.EmotionStatus
import kotlinx.coroutines.withContext

internal suspend fun EmotionManager.updateEmotionPackages(newEmotionPackages: List<EmotionPackage>) {
    var changed = false
    newEmotionPackages.forEach { newEmotionPackage ->
        val oldEmotionPackage = packageByKind[newEmotionPackage.kind]
        if (oldEmotionPackage == null) {
            val newEmotionsIterator = newEmotionPackage.emotionList.iterator()
            while (newEmotionsIterator.hasNext()) {
                val emotion = newEmotionsIterator.next()
                if (emotion.status == EmotionStatus.OFFLINE.status || !isSupportedEmotion(emotion)) {
                    // This removes from the incoming package's own list, so the caller's object is
                    // changed before it is registered.
                    newEmotionsIterator.remove()
                }
            }
            registerPackage(newEmotionPackage)
            changed = true
        } else {
            // The update runs without the caller's Job as its parent. It sits left of || so it
            // still runs when changed is already true.
            changed = withContext(this@updateEmotionPackages.coroutineContext.minusKey(Job)) { updateEmotionsFromList(newEmotionPackage.emotionList) } || changed
            if (newEmotionPackage.isCustomEmotionPackage()) {
                val validEmotions = mutableListOf<EmotionInfo>()
                newEmotionPackage.emotionList.forEach {
                    if (it.status != EmotionStatus.OFFLINE.status && isSupportedEmotion(it)) {
                        validEmotions.add(it)
                    }
                }
                // List equality compares elements in order, so a reordering alone counts as a
                // change.
                changed = changed || oldEmotionPackage.emotionList != validEmotions
                oldEmotionPackage.emotionList.clear()
                oldEmotionPackage.emotionList.addAll(validEmotions)
            }
            if (oldEmotionPackage.kindUrl != newEmotionPackage.kindUrl) {
                changed = true
                oldEmotionPackage.kindUrl = newEmotionPackage.kindUrl
            }
        }
    }
    // 当更新过表情包之后，需要重新生成国际化数据
    if (changed) {
        emotionPackages.forEach { emotionPackage ->
            // 自定义表情包不排序
            if (!emotionPackage.isCustomEmotionPackage() && emotionPackage.emotionList.size > 1) {
                emotionPackage.emotionList.sortWith(
                    compareBy {
                        it.sort
                    }
                )
            }
        }
        // 组装一份新的表情数据
        emotionPackageGroups[App.instance.languageManager.languageCode] = emotionPackages
        // A null serialization result is stored as an empty string.
        val newSData = emotionPackageGroups.toJson2() ?: ""
        EmotionLocalService.emotionPackagesMap = newSData
        notifyEmotionPackages(copyEmotionPackages())
    }
}
