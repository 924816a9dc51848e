/*
 * Returns a new RoomViewModelFactory instance on every invocation.
 */
package com.lanlatix.weparty.room.member.component

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

private val MemberViewModelFactoryProvider: () -> ViewModelProvider.Factory = { RoomViewModelFactory() }
