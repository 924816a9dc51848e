/*
 * Connects the play-center screen to the shared playCenterManager. The view model registers itself
 * as a listener when created and forwards fetch requests to the manager. It republishes every list
 * the manager reports through dataSource.
 */
package playcenter

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.playcenter.manager.playCenterManager

import room.notify.ContentComparable

class PlayCenterViewModel : BaseViewModel(), PlayCenterListener {
    val dataSource = MutableLiveData<List<ContentComparable>>()

    init {
        playCenterManager.addListener(this)
    }

    /**
     * Asks the manager for the room's play-center list; the answer comes back through
     * onDataListChanged into dataSource.
     */
    fun fetchPlayCenterData(roomId: Long, force: Boolean) {
        playCenterManager.fetchPlayCenterData(roomId, force)
    }

    override fun onDataListChanged(dataList: List<ContentComparable>) {
        setLiveValue(dataSource, dataList, true)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener undoes the registration made in init, so the manager stops calling
        // back into a cleared view model.
        playCenterManager.removeListener(this)
    }
}
