/*
 * Returns one emotion by id: a hit in the manager's emotionInfoById map is returned at once.
 * Otherwise the config is fetched over HTTP with the app version code and channel, passed to
 * updateEmotionsFromList and returned. A failed fetch is returned unchanged.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.module.emotion.data.EmotionInfo

class EmotionManagerGetEmotion(private val manager: EmotionManager, private val emotionId: Int) {

    suspend operator fun invoke(): Result2<EmotionInfo> {
        manager.emotionInfoById[emotionId]?.let { return Result2.Success(it) }
        val result = manager.getEmotionHttpService().getEmotionConfigById(emotionId, AppVersionHolder.versionCode, ChannelResolver.resolveChannel())
        return when (result) {
            is Result2.Success -> {
                val emotionInfo = result.data.data!!
                manager.updateEmotionsFromList(arrayListOf(emotionInfo))
                Result2.Success(emotionInfo)
            }
            is Result2.Failed -> result
        }
    }
}
