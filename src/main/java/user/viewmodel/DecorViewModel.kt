package user.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * Gives decor state as gated live data, plus calls for loading and updating the selection.
 */
interface DecorViewModel {

    fun getDecorLiveData(): DefaultGatedLiveData<*>

    /**
     * isFullScreen is passed through along with the uid and decor type.
     */
    fun loadDecor(uid: Long, type: DecorType, isFullScreen: Boolean): SingleEventLiveData<*>

    fun updateDecorSelection(
        selectedIds: Set<Long>,
        decorType: DecorType,
    ): SingleEventLiveData<*>

}
