/*
 * A view model exposing two untyped, initially empty LiveData holders that callers fill and
 * observe.
 */
package app.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class DualLiveDataViewModel : BaseViewModel() {
    val primaryLiveData = MutableLiveData<Any?>()
    val secondaryLiveData = MutableLiveData<Any?>()
}
