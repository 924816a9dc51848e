/*
 * Contract of the emotion feature: two suspending downloads that may yield a String or null, calls
 * to enable, register a notify, clear and release, and a per-owner contract lookup.
 */
package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import emotion.event.SendEmotionNotify
import rocket.contract.RoomEmotionContract

/**
 * Emotion 模块接口定义
 */
interface IEmotionService : ServiceProvider<IEmotionService> {
    suspend fun downloadEmotion(notify: SendEmotionNotify): String?
    suspend fun downloadAllEmotions(notify: SendEmotionNotify): String?
    fun setEmotionEnabled(enabled: Boolean)
    fun registerEmotionNotify(emotionNotify: SendEmotionNotify)
    fun clear()
    fun observeEmotions(owner: ViewModelStoreOwner): RoomEmotionContract?

    fun release()
}
