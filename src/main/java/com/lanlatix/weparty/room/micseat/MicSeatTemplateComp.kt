/*
 * A view component that asks the activity-scoped RoomSeatViewModel to load seats for the current
 * room when it is created, and again whenever a new intent arrives.
 */
package com.lanlatix.weparty.room.micseat

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.room.RoomSessionHolder
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory

class MicSeatTemplateComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Obtained at activity scope and built through RoomMemberViewModelFactory.
     */
    val roomSeatViewModel by activityViewModels<RoomSeatViewModel>(factoryProducer = { RoomMemberViewModelFactory() })

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadCurrentRoomSeats()
    }

    override fun onCreate() {
        super.onCreate()
        loadCurrentRoomSeats()
    }

    /**
     * Does nothing when the session has no current room id.
     */
    fun loadCurrentRoomSeats() {
        RoomSessionHolder.session.currentRoomId()?.let { roomId ->
            roomSeatViewModel.loadSeats(roomId)
        }
    }
}
