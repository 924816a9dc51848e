/*
 * Declares the emotion operations a room exposes: a check for whether the feature is on, gated
 * live data streams carrying send notices, the chosen scene and the send outcome, and a mutable
 * list of packages. The update, download and upload calls each return their own single-event live
 * data for the caller to observe.
 */
package rocket.contract

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import emotion.event.SendEmotionNotify

interface RoomEmotionContract {
    fun isEnabled(): Boolean

    fun getEmotionNotify(): DefaultGatedLiveData<SendEmotionNotify>
    fun getCustomEmotionNotify(): DefaultGatedLiveData<SendEmotionNotify>
    fun getEmotionScene(): DefaultGatedLiveData<Pair<EmotionInfo, SendEmotionScene>>
    fun getSendEmotionResult(): DefaultGatedLiveData<Result2<*>>

    fun setLoading(loading: Boolean)
    /**
     * Takes raw integer ids, while requestSendEmotion below takes an EmotionInfo and a
     * SendEmotionScene object instead.
     */
    fun sendEmotion(emotionId: Int, scene: Int)

    fun getEmotionPackages(): MutableLiveData<List<EmotionPackage>>
    fun requestSendEmotion(emotionInfo: EmotionInfo, scene: SendEmotionScene)

    fun updateCustomEmotion(emotionInfo: EmotionInfo, emotionOp: Int): SingleEventLiveData<Boolean>
    fun getAndDownloadEmotionRes(emotionId: Int): SingleEventLiveData<Result2<EmotionInfo>>
    fun getAndDownloadEmotionResultPath(emotionType: Int, emotionId: Int, resultIndex: Int): SingleEventLiveData<Result2<List<String>>>
    fun uploadCustomEmotion(emotionPath: String): SingleEventLiveData<Boolean>
}
