package listener

import app.rank.data.MarkItem
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface ListenerFactory {
    /**
     * The user's profile marks for the given goods ids, in the order of the ids (RankViewModel
     * answers from a short-lived per-uid cache, else from the rank service).
     */
    fun getUserProfileMarkList(uid: Long, goodsList: List<Long>): SingleEventLiveData<List<MarkItem>>
}
