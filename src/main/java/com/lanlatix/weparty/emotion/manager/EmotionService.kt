/*
 * Declares the emotion API: loading packages, fetching, sending, downloading and uploading
 * emotions, and resolving animation paths. Views register through the inherited listener registry;
 * most calls suspend and return a Result2.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.frame.frame.FrameListenerRegistry
import emotion.event.SendEmotionNotify
import emotion.service.EmotionView
import com.lanlatix.weparty.module.emotion.data.EmotionInfo

interface EmotionService : FrameListenerRegistry<EmotionView> {
    /**
     * Returns nothing, so callers get no result from this call itself.
     */
    fun getEmotionPackages(forceUpdate: Boolean)

    fun notifyEmotionAnimationPlayComplete(emotionNotify: SendEmotionNotify)

    suspend fun getEmotion(emotionId: Int): Result2<EmotionInfo>

    suspend fun sendEmotion(emotionId: Int, seatIndex: Int): Result2<Int>

    suspend fun updateCustomEmotion(emotionInfo: EmotionInfo, emotionOp: Int): Result2<Boolean>

    /**
     * Null stands for no resolvable path.
     */
    suspend fun getEmotionAnimationResPath(notify: SendEmotionNotify): String?

    /**
     * Returns the resolved effect path as a String, like getEmotionAnimationResPath.
     */
    suspend fun getEmotionAnimationResultPath(notify: SendEmotionNotify): String?

    suspend fun uploadCustomEmotion(emotionPath: String): Result2<Boolean>

    suspend fun suspendDownloadEmotion(emotionInfo: EmotionInfo): Result2<String>

    fun refreshConfig()
}
