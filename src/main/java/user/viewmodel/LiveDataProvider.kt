package user.viewmodel

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2

/**
 * Exposes one live data holder to callers.
 */
interface LiveDataProvider {
    fun getLiveData(): s5Ss5S5Ss_2<*>
}
