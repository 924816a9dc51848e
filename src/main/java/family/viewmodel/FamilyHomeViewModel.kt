package family.viewmodel

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData

/**
 * Exposes loading, error and family data; setFamilyId selects which family they describe.
 */
interface FamilyHomeViewModel {
    val loadingLiveData: DefaultGatedLiveData<*>
    val errorLiveData: DefaultGatedLiveData<*>
    val familyInfoLiveData: s5Ss5S5Ss_2<*>
    val familyMedalsLiveData: s5Ss5S5Ss_2<*>

    fun setFamilyId(familyId: Long)
}
