package app.family.repo

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.family.data.FamilyInfo

interface FamilyRepository {
    fun getFamilyRanking(): LiveData<Int?>
    fun getFamilyInfo(): LiveData<FamilyInfo?>
    /**
     * memberType is an Int code whose accepted values are not defined here.
     */
    fun getMembers(memberType: Int, familyId: Long): SingleEventLiveData<*>
    fun getFamilyDetail(familyId: Long): SingleEventLiveData<*>
    fun getFamilyById(familyId: Long): SingleEventLiveData<*>
    fun clear()
}
