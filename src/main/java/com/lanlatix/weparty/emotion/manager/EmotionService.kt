package com.lanlatix.weparty.emotion.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import emotion.event.SendEmotionNotify
import emotion.service.EmotionView
import com.lanlatix.weparty.module.emotion.data.EmotionInfo

/**
 * Views register through the listener registry to receive emotion callbacks.
 */
interface EmotionService : FrameListenerRegistry<EmotionView> {
    fun setEmotionEnabled(enabled: Boolean)

    fun setEmotionConfig(data: SendEmotionNotify)

    /**
     * Suspending calls must run inside a coroutine.
     */
    suspend fun loadEmotionPackage(emotionKind: Int): Any?

    suspend fun fetchEmotionList(emotionKind: Int, forceLoad: Int): Any?

    suspend fun updateEmotionStatus(info: EmotionInfo, forceLoad: Int): Any?

    suspend fun uploadThumbnail(data: SendEmotionNotify): String

    /**
     * Returns the uploaded effect as a String, like uploadThumbnail.
     */
    suspend fun uploadEffect(data: SendEmotionNotify): String

    suspend fun uploadCustomEmotion(generateId: String): Any?

    suspend fun sendEmotionInfo(emotionInfo: EmotionInfo): Any?

    fun refreshConfig()
}
