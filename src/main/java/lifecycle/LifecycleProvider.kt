/*
 * Declares one method returning a MutableLiveData with an unspecified element type.
 */
package lifecycle

import androidx.lifecycle.MutableLiveData

interface LifecycleProvider {
    fun provideLifecycle(): MutableLiveData<*>
}
