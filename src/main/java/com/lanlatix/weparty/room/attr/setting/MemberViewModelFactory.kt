/*
 * Member screens get a newly built RoomViewModelFactory from each invoke call, with nothing cached
 * between calls.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object MemberViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
