/*
 * Shows a club room's cover image and name from a user's info. loadData asks the member view model
 * for the room owner's info. observeViewModel also watches the guard state's config and loads
 * member info for each non-null config's uid. Both paths render through showRoomInfo, so whichever
 * emits last sets the views; onNewIntent reruns loadData.
 */
package com.lanlatix.weparty.room.attr.info

import android.content.Intent
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentClubRoomInfoBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2 as LoadResult
import app.common.base.lazyNone as fastLazy
import resource.resString

class ClubRoomInfoFragment : BaseFragment(R.layout.fragment_club_room_info) {

    private val binding by viewBinding(FragmentClubRoomInfoBinding::bind)

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Computed once, on first access. The result is nullable; when it is null, no config observer
     * is added.
     */
    private val brileLioViewModel by fastLazy { BrileLioModule.getGuardState(requireActivity()) }

    private fun loadOwnerMemberInfo(uid: Long) {
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            // Any non-Success result, such as loading or failure, becomes null, which clears the
            // cover and the name.
            showRoomInfo((it as? LoadResult.Success<UserInfo>)?.data)
        }
    }

    private fun showRoomInfo(userInfo: UserInfo?) {
        binding.roomCover.setImageUrl(userInfo?.url)
        // With null info, the name is set to an empty string rather than the formatted club name.
        binding.roomName.text = userInfo?.let { resString(R.string.club_room_name, it.name) }.orEmpty()
    }

    override fun loadData() {
        memberViewModel.getRoomOwnerInfo().observe(viewLifecycleOwner) {
            showRoomInfo((it as? LoadResult.Success<UserInfo>)?.data)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        brileLioViewModel?.configLive?.observe(viewLifecycleOwner) {
            // A null config is ignored and leaves the shown info unchanged.
            it ?: return@observe
            loadOwnerMemberInfo(it.uid)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }
}
