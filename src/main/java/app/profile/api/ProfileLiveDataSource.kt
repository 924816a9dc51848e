package app.profile.api

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 对外API接口封装
 */
interface ProfileLiveDataSource {
    /**
     * Each call yields a single-event stream, so an emitted result is delivered once.
     */
    fun getProfileLive(userInfo: UserInfo): SingleEventLiveData<out Any?>

    fun queryGifts(sceneType: Int, giftIds: List<Int>?, receiverAvatars: Map<Int, String>?): SingleEventLiveData<out Any?>

    fun getLiveGiftList(): LiveData<com.lanlatix.weparty.module.medal.data.MedalData>
}
