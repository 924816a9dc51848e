package app.gift.model

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData

/**
 * Exposes three gated LiveData streams, named only by rank.
 */
interface LiveDataProvider {
    val primaryLiveData: DefaultGatedLiveData<*>
    val secondaryLiveData: DefaultGatedLiveData<*>
    val tertiaryLiveData: DefaultGatedLiveData<*>
}
