/*
 * Each call builds a new RoomMemberViewModelFactory, so no factory instance is shared between the
 * callers of this producer.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory

object MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomMemberViewModelFactory()
    }
}
