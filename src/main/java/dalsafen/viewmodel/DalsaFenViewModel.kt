/*
 * Forwards DalsaFenNotify packets from RoomModule into a LiveData, exposed as lifecycle, for as
 * long as this ViewModel lives. The packet observer is registered in init and unregistered in
 * onCleared, so packets only reach the LiveData between construction and clearing.
 */
package dalsafen.viewmodel

import androidx.lifecycle.MutableLiveData
import app.lifecycle.provider.LifecycleProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.module.room.RoomModule
import room.notify.DalsaFenNotify

class DalsaFenViewModel: BaseViewModel(), LifecycleProvider {
    private val flagLiveData = MutableLiveData<DalsaFenNotify>()

    /**
     * 监听升旗结果
     */
    private val flagObserver = object : Sendable<DalsaFenNotify> {
        override fun send(data: DalsaFenNotify) {
            // postValue = false is passed, so the value is not sent through the post path.
            flagLiveData.setLiveValue(data, postValue = false)
        }

        override fun offer(data: DalsaFenNotify?): Boolean {
            // Accepts only non-null packets.
            return data != null
        }

        override fun getTag(): String {
            return "FLAG_RAISING"
        }

    }
    init {
        // Registering in the constructor means packets can arrive before anyone observes
        // lifecycle.
        RoomModule.registerPacketHandler(flagObserver)
    }

    /**
     * Hands out the same LiveData instance that send writes to.
     */
    override val lifecycle: MutableLiveData<DalsaFenNotify>
        get() = flagLiveData

    override fun onCleared() {
        super.onCleared()
        // Must mirror the init registration, or RoomModule keeps a reference to this cleared
        // ViewModel.
        RoomModule.unregisterPacketHandler(flagObserver)
    }
}
