package user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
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

    /** The [type] decor of each of [uids] ([updateDecorSelection] under the chat page's name). */
    fun getUsersDecor(uids: Set<Long>, type: DecorType): SingleEventLiveData<*> = updateDecorSelection(uids, type)

    /**
     * The url of the chat bubble [uid] wears ([loadDecor]); null when none or when it can't be
     * loaded.
     */
    fun getUserDecorUrl(uid: Long, type: DecorType, isFullScreen: Boolean): LiveData<String?> =
        loadDecor(uid, type, isFullScreen).map { result ->
            ((result as? Result2.Success<*>)?.data as? ChatBubbleDecor)?.url
        }

}
