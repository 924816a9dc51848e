package app.family.repo

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface FamilyRepository {
    fun getFamilyRanking(): LiveData<*>
    fun getFamilyInfo(): LiveData<*>
    /**
     * memberType is an Int code whose accepted values are not defined here.
     */
    fun getMembers(memberType: Int, familyId: Long): SingleEventLiveData<*>
    fun getFamilyDetail(familyId: Long): SingleEventLiveData<*>
    fun getFamilyById(familyId: Long): SingleEventLiveData<*>
    fun clear()
}
