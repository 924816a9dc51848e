/*
 * Exposes the emotion feature as a single object named "emotion" that is itself an
 * IEmotionService, so callers use it directly. Each of its seven overridden service methods is a
 * one-line forward to whatever getService() returns, so its behaviour depends on the service
 * BaseDynamicModule resolves. emptyService supplies an implementation in which every call does
 * nothing or returns null.
 */
package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import emotion.event.SendEmotionNotify
import rocket.contract.RoomEmotionContract

/**
 * Emotion 模块具体实现
 */
object EmotionModule : BaseDynamicModule<IEmotionService>(IEmotionService::class), IEmotionService {

    override fun getModuleName(): String = "emotion"

    /**
     * getService() is called again on each forward rather than kept in a field, so each call
     * reaches whatever service getService() returns at that moment.
     */
    override suspend fun downloadEmotion(notify: SendEmotionNotify): String? = getService().downloadEmotion(notify)
    override suspend fun downloadAllEmotions(notify: SendEmotionNotify): String? = getService().downloadAllEmotions(notify)
    override fun setEmotionEnabled(enabled: Boolean) = getService().setEmotionEnabled(enabled)
    override fun registerEmotionNotify(emotionNotify: SendEmotionNotify) = getService().registerEmotionNotify(emotionNotify)
    override fun clear() = getService().clear()
    override fun observeEmotions(owner: ViewModelStoreOwner): RoomEmotionContract? = getService().observeEmotions(owner)
    override fun release() = getService().release()

    /**
     * The emotion view model of [owner] as a chat page uses it: the one observeEmotions gives,
     * when the emotion feature provides one (null while the feature is not installed).
     */
    fun getEmotionViewModel(owner: ViewModelStoreOwner): ChatEmotionViewModel? = observeEmotions(owner) as? ChatEmotionViewModel

    /**
     * In this implementation both downloads, observeEmotions and getService() return null, and the
     * other four methods have empty bodies. As a result, getEmotionViewModel also yields null.
     */
    override fun emptyService(): ServiceProvider<IEmotionService> {
        return object : IEmotionService {
            override suspend fun downloadEmotion(notify: SendEmotionNotify): String? = null
            override suspend fun downloadAllEmotions(notify: SendEmotionNotify): String? = null
            override fun setEmotionEnabled(enabled: Boolean) {}
            override fun registerEmotionNotify(emotionNotify: SendEmotionNotify) {}
            override fun clear() {}
            override fun observeEmotions(owner: ViewModelStoreOwner): RoomEmotionContract? = null
            override fun release() {}

            override fun getService(): ServiceProvider<IEmotionService>? = null
        }
    }
}
