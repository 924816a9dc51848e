/*
 * Contract exposing room, member, top-member and gift live data, plus a single-event stream of one
 * member's state keyed by uid.
 */
package family.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface FamilyDataViewModel {
    val roomLiveData: MutableLiveData<*>
    val membersLiveData: MutableLiveData<*>
    val topMembersLiveData: MutableLiveData<*>
    val giftLiveData: MutableLiveData<*>
    fun getMemberStateLiveData(uid: Long): SingleEventLiveData<*>
}
