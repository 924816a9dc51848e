/*
 * Gives a new RoomMemberViewModelFactory on each call, used when the seat view model is first
 * created lazily.
 */
package com.lanlatix.weparty.room.micseat.autoonmic

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory

internal object SeatViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomMemberViewModelFactory()
    }
}
