/*
 * Contract for contribution data: gated live data for today, week and month, a Long total, a
 * single-event rank stream and a visibility flag.
 */
package family.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface FamilyContributionRecord {
    val isContributionVisible: Boolean

    val todayContributionLiveData: DefaultGatedLiveData<*>

    val weekContributionLiveData: DefaultGatedLiveData<*>

    val monthContributionLiveData: DefaultGatedLiveData<*>

    val totalContributionLiveData: MutableLiveData<Long>

    val contributionRankLiveData: SingleEventLiveData<*>

    /**
     * The nullable result lets an implementation report no value for a uid, distinct from a
     * contribution of 0.
     */
    fun getContributionOf(uid: Long):Long?
}
