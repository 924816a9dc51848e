/*
 * Builds a new RoomViewModelFactory on every call, for the seat view model's factory producer.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

private object SeatViewModelProviderFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }

}
