package user.viewmodel

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2

/**
 * Exposes one single-event live data holder.
 */
interface SingleLiveProvider {
    fun getSingleLiveData(): s5Ss5S5Ss_2<*>
}
