package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * Factory producer for the member view model.
 */
internal object MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    /**
     * A new factory is returned on every call.
     */
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
