/*
 * Builds a new RoomViewModelFactory on every call, for use as a view model factory producer.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

private object MemberViewModelProviderFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }

}
