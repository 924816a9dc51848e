/*
 * Hands out, through one interface, the observable holders a screen reads, mixing gated,
 * single-event and plain mutable LiveData kinds. Star-projected element types leave each payload
 * type to the implementer.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface LiveDataProvider {

    fun getEventLiveData(): DefaultGatedLiveData<*>

    fun getGoodsLiveData(): DefaultGatedLiveData<*>

    fun getRankBoardLiveData(id: Long): SingleEventLiveData<*>

    fun getRankLiveData(): SingleEventLiveData<*>

    fun getConfigLiveData(): MutableLiveData<*>

    fun getLoadingLiveData(): DefaultGatedLiveData<*>

    fun getErrorLiveData(): DefaultGatedLiveData<*>

    fun getSelectionLiveData(): MutableLiveData<*>

    fun getUserStateLiveData(): MutableLiveData<*>
}
