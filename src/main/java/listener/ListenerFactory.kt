package listener

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface ListenerFactory {
    /**
     * Returns a single-event LiveData whose element type each implementation picks.
     */
    fun createListener(movieId:Long,oss:List<String>):SingleEventLiveData<*>
}
