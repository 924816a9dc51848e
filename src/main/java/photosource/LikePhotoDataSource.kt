package photosource

import androidx.lifecycle.s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import java.util.ArrayList
import profile.adapter.UserLikePhotoItemData

interface LikePhotoDataSource {

    val lifecycleOwner: s5Ss5S5Ss_2

    /**
     * isRefresh tells the source whether to replace the records or append to them; the returned
     * event signals completion once.
     */
    fun loadLikeRecords(records: ArrayList<SingleEventLiveData<Any>>, isRefresh: Boolean): SingleEventLiveData<Unit>

    fun getLikeRecordsByUid(uid: Long): SingleEventLiveData<UserLikePhotoItemData>
}
