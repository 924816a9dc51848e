/*
 * Builds room-screen view models for a ViewModelProvider by checking the requested class against a
 * fixed list and calling the first matching no-argument constructor. Each call creates a new
 * instance, and the provider's store decides whether an existing one is reused. Any class that
 * matches no entry raises IllegalArgumentException naming that class, so the reflective creation
 * in NewInstanceFactory is never reached.
 */
package com.lanlatix.weparty.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.car.viewmodel.RoomCarViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RecentRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import extraroom.ExtraRoomViewModel
import gamecenter.RoomGameCenterViewModel
import playcenter.PlayCenterViewModel

class RoomViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom matches when modelClass is the listed class or one of its supertypes,
        // and branches are tried top to bottom. For example, a request for
        // BaseViewModel::class.java matches the first branch and returns a RoomCreateViewModel, so
        // order decides the result for broad types.
        val vm: BaseViewModel = when {
            modelClass.isAssignableFrom(RoomCreateViewModel::class.java) -> RoomCreateViewModel()
            modelClass.isAssignableFrom(ChatMessageViewModel::class.java) -> ChatMessageViewModel()
            modelClass.isAssignableFrom(RoomMemberViewModel::class.java) -> RoomMemberViewModel()
            modelClass.isAssignableFrom(RoomFlowViewModel::class.java) -> RoomFlowViewModel()
            modelClass.isAssignableFrom(RoomSeatViewModel::class.java) -> RoomSeatViewModel()
            modelClass.isAssignableFrom(RoomAttrViewModel::class.java) -> RoomAttrViewModel()
            modelClass.isAssignableFrom(RoomDeviceViewModel::class.java) -> RoomDeviceViewModel()
            // This branch comes before RoomListViewModel, so a request for a supertype that both
            // classes share resolves to FollowRoomListViewModel.
            modelClass.isAssignableFrom(FollowRoomListViewModel::class.java) -> FollowRoomListViewModel()
            modelClass.isAssignableFrom(RoomListViewModel::class.java) -> RoomListViewModel()
            modelClass.isAssignableFrom(PlayCenterViewModel::class.java) -> PlayCenterViewModel()
            modelClass.isAssignableFrom(InviteMemberViewModel::class.java) -> InviteMemberViewModel()
            modelClass.isAssignableFrom(RoomCarViewModel::class.java) -> RoomCarViewModel()
            modelClass.isAssignableFrom(RecentRoomListViewModel::class.java) -> RecentRoomListViewModel()
            modelClass.isAssignableFrom(ExtraRoomViewModel::class.java) -> ExtraRoomViewModel()
            modelClass.isAssignableFrom(RoomGameCenterViewModel::class.java) -> RoomGameCenterViewModel()

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The chosen branch only matches when its class is modelClass or a subtype of it, so the
        // returned object is an instance of T even though the compiler cannot check the cast.
        return vm as T
    }
}
