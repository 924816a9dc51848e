/*
 * Declares the data contract for liked-photo records. It has a mutable live value holding a
 * nullable CpRoomInfo, a batch load from a list of Long ids with a refresh flag, and a lookup by
 * uid whose result comes wrapped in Result2.
 */
package photosource

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.family.data.CpRoomInfo
import java.util.ArrayList
import app.common.base.Result2
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

interface LikePhotoDataSource {

    val lifecycleOwner: MutableLiveData<CpRoomInfo?>

    fun loadLikeRecords(records: ArrayList<Long>, isRefresh: Boolean): SingleEventLiveData<Map<Long, CoupleBaseUserInfo>>

    fun getLikeRecordsByUid(uid: Long): SingleEventLiveData<Result2<CoupleUserInfo>>
}
