/*
 * Each invocation builds a separate RoomViewModelFactory, so callers never share one factory
 * instance through this object.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

object ChatMessageViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
