/*
 * Implements IEmotionService as a thin adapter over emotionManager. Both suspending download
 * methods, the enable switch, the notify registration, clear and release each forward to one
 * emotionManager call. The two download methods return emotionManager's path or null. getService
 * returns this instance as its own provider. observeEmotions is the only method that builds
 * anything locally.
 */
package com.lanlatix.weparty.emotion

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.emotion.manager.emotionManager
import com.lanlatix.weparty.emotion.viewmodel.EmotionViewModel
import com.lanlatix.weparty.emotion.viewmodel.EmotionViewModelFactory
import com.lanlatix.weparty.module.emotion.IEmotionService
import emotion.event.SendEmotionNotify
import rocket.contract.RoomEmotionContract

class EmotionServiceImpl : IEmotionService {


    override suspend fun downloadEmotion(emotionNotify: SendEmotionNotify): String? {
        return emotionManager.getEmotionAnimationResPath(emotionNotify)
    }

    override suspend fun downloadAllEmotions(emotionNotify: SendEmotionNotify): String? {
        return emotionManager.getEmotionAnimationResultPath(emotionNotify)
    }

    override fun setEmotionEnabled(emotionEnabled: Boolean) {
        emotionManager.getEmotionPackages(emotionEnabled)
    }

    override fun registerEmotionNotify(emotionNotify: SendEmotionNotify) {
        emotionManager.notifyEmotionAnimationPlayComplete(emotionNotify)
    }

    override fun clear() {
        emotionManager.clear()
    }

    override fun getService(): ServiceProvider<IEmotionService> {
        return this
    }

    override fun observeEmotions(owner: ViewModelStoreOwner): RoomEmotionContract {
        // ViewModelProvider returns the EmotionViewModel already held by this owner's store, so
        // repeated calls from one owner share an instance; the factory runs only when none exists
        // yet.
        return ViewModelProvider(owner, EmotionViewModelFactory())[EmotionViewModel::class.java]


    }

    override fun release() {
        emotionManager.refreshConfig()
    }


}
