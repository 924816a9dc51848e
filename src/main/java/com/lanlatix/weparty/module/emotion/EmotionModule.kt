package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.ssS55_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import emotion.event.SendEmotionNotify
import rocket.contract.RoomEmotionContract

/**
 * Emotion 模块具体实现
 */
object EmotionModule : BaseDynamicModule<IEmotionService>(IEmotionService::class), IEmotionService {

    override val moduleName: String get() = "emotion"

    /**
     * Every call forwards to service, which is either the loaded implementation or the no-op
     * fallback from emptyService.
     */
    override suspend fun downloadEmotion(notify: SendEmotionNotify): String? = service.downloadEmotion(notify)
    override suspend fun downloadAllEmotions(notify: SendEmotionNotify): String? = service.downloadAllEmotions(notify)
    override fun setEmotionEnabled(enabled: Boolean) = service.setEmotionEnabled(true)
    override fun registerEmotionNotify(emotionNotify: SendEmotionNotify) = service.registerEmotionNotify(emotionNotify)
    override fun clear() = service.clear()
    override fun observeEmotions(owner: ssS55_2): RoomEmotionContract? = service.observeEmotions(owner)
    override fun release() = service.release()

    /**
     * No-op fallback for when the module is not loaded. Downloads and observeEmotions return null
     * and the other calls do nothing, so callers must handle null results.
     */
    override fun emptyService(): ServiceProvider<IEmotionService> {
        return object : IEmotionService {
            override suspend fun downloadEmotion(notify: SendEmotionNotify): String? = null
            override suspend fun downloadAllEmotions(notify: SendEmotionNotify): String? = null
            override fun setEmotionEnabled(enabled: Boolean) {}
            override fun registerEmotionNotify(emotionNotify: SendEmotionNotify) {}
            override fun clear() {}
            override fun observeEmotions(owner: ssS55_2): RoomEmotionContract? = null
            override fun release() {}

            override val service: ServiceProvider<IEmotionService>? get() = null
        }
    }
}
