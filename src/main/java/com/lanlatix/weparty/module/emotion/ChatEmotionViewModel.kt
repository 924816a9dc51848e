package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene

/**
 * What a chat page asks of the emotion feature's view model (EmotionModule.getEmotionViewModel):
 * the emotions the user sends from the embedded emotion panel, and an emotion's resources.
 */
interface ChatEmotionViewModel {

    /** Each emotion the user picks to send, with the scene of the panel it was picked in. */
    fun getSendEmotionLiveData(): LiveData<Pair<EmotionInfo, SendEmotionScene>>

    /** The emotion [emotionId] once its resources are on the device; null when it can't be had. */
    fun getEmotionRes(emotionId: Int): LiveData<EmotionInfo?>
}
