package app.profile.api

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo

/**
 * 对外API接口封装
 */
interface ProfileLiveDataSource {
    /**
     * Each call yields a single-event stream, so an emitted result is delivered once.
     */
    fun getProfileLive(userInfo: UserInfo): SingleEventLiveData<List<MedalInfo>>

    /** The medals to show for a VIP level and medal ids (with each medal's level), as getProfileLive builds them. */
    fun queryGifts(vipLevel: Int, medalIds: List<Long>?, medalLevels: Map<Long, Int>?): SingleEventLiveData<List<MedalInfo>>

    fun getLiveGiftList(): LiveData<com.lanlatix.weparty.module.medal.data.MedalData>
}
