/*
 * Contract with gated loading and error live data, family info and medal live data, and
 * setFamilyId taking the family's id.
 */
package family.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData

interface FamilyHomeViewModel {
    val loadingLiveData: DefaultGatedLiveData<*>
    val errorLiveData: DefaultGatedLiveData<*>
    val familyInfoLiveData: MutableLiveData<*>
    val familyMedalsLiveData: MutableLiveData<*>

    fun setFamilyId(familyId: Long)
}
