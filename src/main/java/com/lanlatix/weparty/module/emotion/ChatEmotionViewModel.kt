package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.LiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import emotion.event.SendEmotionNotify

/**
 * What a chat page asks of the emotion feature's view model (EmotionModule.getEmotionViewModel):
 * the emotions the user sends from the embedded emotion panel, and an emotion's resources.
 */
interface ChatEmotionViewModel {

    /** Each emotion the user picks to send, with the scene of the panel it was picked in. */
    fun getSendEmotionLiveData(): LiveData<Pair<EmotionInfo, SendEmotionScene>>

    /** The emotion [emotionId] once its resources are on the device; null when it can't be had. */
    fun getEmotionRes(emotionId: Int): LiveData<EmotionInfo?>

    /** Each emotion sent in the joined room (by anyone), as the room socket announces it; the room chat shows those of its scene. */
    val emotionNotifyLiveData: DefaultGatedLiveData<SendEmotionNotify>

    /** The self user's own emotion sends as the room answers them (with the result index); the seat templates post the mic ones to the chat. */
    val selfEmotionLiveData: DefaultGatedLiveData<SendEmotionNotify>

    /** Adds [emotionInfo] to (or, by [op], otherwise changes it in) the user's own emotion list (EmotionOp). */
    fun addEmotion(emotionInfo: EmotionInfo, op: Int)

    /** The local files of an emotion's result animation ([animIndex], [extendIndex]), downloaded when missing. */
    fun loadEmotionResult(animIndex: Int, extendIndex: Int, emotionId: Int): LiveData<Result2<List<String>>>
}
