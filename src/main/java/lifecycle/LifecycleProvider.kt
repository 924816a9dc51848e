package lifecycle

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2

/**
 * Supplies the lifecycle that owners of this interface expose to observers.
 */
interface LifecycleProvider {
    fun provideLifecycle(): s5Ss5S5Ss_2<*>
}
