/*
 * Puts the current user on a random free seat once, the first time the room's seat list loads
 * successfully. The seat view model comes from the activity's store through the room member
 * factory, so other components of the same activity share it. Observation starts in onCreate and
 * follows the component's lifecycle owner.
 */
package com.lanlatix.weparty.room.micseat.autoonmic

import androidx.lifecycle.ViewModelLazy
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.data.MicOperate
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.data.MicIndex
import common.RoomJoinResult
import applog.Logger as LogUtil

class AutoOnMicComp protected constructor() : ViewComponent(null) {

    private val seatViewModel: RoomSeatViewModel by ViewModelLazy(
        RoomSeatViewModel::class,
        ActivityViewModelStoreProvider(this),
        SeatViewModelFactoryProvider
    )

    // Set on the first successful seat load so the auto mic-on happens only once.
    private var autoOnMic = false

    override fun onCreate() {
        super.onCreate()
        observeSeats()
    }

    private fun observeSeats() {
        seatViewModel.seatsLiveData().observe(lifecycleOwner) { result ->
            if (result is RoomJoinResult.Success) {
                if (autoOnMic) return@observe

                // The flag is set before free seats are checked, so a first load with no free seat
                // means no later retry.
                autoOnMic = true
                val list = mutableListOf<Int>()
                // A seat counts as free only when it is neither occupied nor locked; the map key
                // is its index.
                result.value.forEach { (key, value) ->
                    if (!value.isOccupied && !value.isLocked) list.add(key)
                }
                if (list.size > 0) {
                    // For example, with free keys [2, 5, 7], a random position 1 selects seat 5.
                    val randomIndex = (0 until list.size).random()
                    val autoOnMicIndex = list[randomIndex]
                    LogUtil.i(TAG, "autoOnMicIndex:$autoOnMicIndex")
                    seatViewModel.operateMic(MicOperate.MIC_ON, MicIndex.micIndex(autoOnMicIndex), ProfileManager.CurrentUserAccess.currentUid())
                }
            }
        }
    }

    companion object {
        private const val TAG = "AutoOnMicComp"
    }
}
