/*
 * Contract for objects exposing one SingleEventLiveData of any element type.
 */
package app.livedata3

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

/**
 * LiveData提供者
 */
interface LiveDataProvider {

    val liveData: SingleEventLiveData<*>
}
