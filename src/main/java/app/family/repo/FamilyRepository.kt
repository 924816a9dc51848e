package app.family.repo

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.family.data.FamilyInfo
import room.notify.DiffItem

interface FamilyRepository {
    fun getFamilyRanking(): LiveData<Int?>
    fun getFamilyInfo(): LiveData<FamilyInfo?>
    /**
     * memberType is an Int code whose accepted values are not defined here.
     */
    fun getMembers(memberType: Int, familyId: Long): SingleEventLiveData<*>
    /**
     * The family's rooms as room list rows; an empty list when it has none or the call failed.
     */
    fun getFamilyDetail(familyId: Long): SingleEventLiveData<List<DiffItem>>
    fun getFamilyById(familyId: Long): SingleEventLiveData<*>
    fun clear()
}
