package gamecenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.game.manager.RoomGameCenterObserver
import com.lanlatix.weparty.room.game.manager.roomGameCenterManager
import com.lanlatix.weparty.room.playcenter.data.RoomGameCenterData

/**
 * The room's game-centre list (a title, then the lucky-game entrances), as the game-centre manager
 * works it out. Scoped to the room activity: the bottom bar shows its game entry once the list is not
 * empty, and the game-centre panel lists it.
 */
class RoomGameCenterViewModel : BaseViewModel(), RoomGameCenterObserver {

    val gameCenterList = MutableLiveData<List<RoomGameCenterData>>()

    /** The same list, read by the bottom bar to decide whether its game entry shows. */
    val gameDataLiveData: LiveData<List<RoomGameCenterData>>
        get() = gameCenterList

    init {
        roomGameCenterManager.addListener(this)
    }

    /** Asks the manager for the list; it answers through onGameDataListChanged. */
    fun getRoomGamePanelInfo() {
        roomGameCenterManager.refreshGameData(true)
    }

    override fun onGameDataListChanged(dataList: List<RoomGameCenterData>) {
        setLiveValue(gameCenterList, dataList, true)
    }

    override fun onCleared() {
        super.onCleared()
        roomGameCenterManager.removeListener(this)
    }
}
