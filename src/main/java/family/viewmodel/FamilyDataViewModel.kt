package family.viewmodel

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

/**
 * Per-family room, member and gift data; member state is looked up by uid.
 */
interface FamilyDataViewModel {
    val roomLiveData: s5Ss5S5Ss_2<*>
    val membersLiveData: s5Ss5S5Ss_2<*>
    val topMembersLiveData: s5Ss5S5Ss_2<*>
    val giftLiveData: s5Ss5S5Ss_2<*>
    fun getMemberStateLiveData(uid: Long): SingleEventLiveData<*>
}
