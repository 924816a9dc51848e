/*
 * Shows a room header with the cover, name, formatted room id, member count, a follow button for
 * the member's user id and a mic-mode switcher. initViews wires the clicks, observeViewModel
 * subscribes to member, follow, room-info and mic-seat LiveData, and loadData paints the current
 * snapshot so the header is filled before any LiveData emits. The followed field is written only
 * by updateFollowed, and it decides whether a follow-button tap calls followUser or unfollowUser.
 * The attribute and seat view models are shared with the activity, while the member view model is
 * scoped to this fragment.
 */
package com.lanlatix.weparty.room.attr.info

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomInfoBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import resource.string
import toast.showError as showFailure
import toast.showToast as toast

class RoomInfoFragment : BaseFragment(R.layout.fragment_room_info) {
    private val binding by viewBinding(FragmentRoomInfoBinding::bind)

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val followViewModel by lazyNone { FollowModule.getFollowObserver(requireActivity()) }

    /**
     * Starts false, so a tap before any follow state arrives takes the followUser branch.
     */
    private var followed = false

    override fun initViews() {
        binding.root.setOnClickListener {
            RoomDetailInfoFragment().show(childFragmentManager)
            RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.ROOM_INFO, null)
        }

        binding.followBtn.setOnClickListener {
            // With no user id the tap does nothing and reports no stat event.
            val userId = memberViewModel.memberInfo.userId ?: return@setOnClickListener
            if (followed) {
                unfollowUser(userId)
                RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.CLOSE)
            } else {
                followUser(userId)
                RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.OPEN)
            }
        }

        showRoomTypeSwitcher(true)
    }

    override fun observeViewModel() {
        memberViewModel.memberCountLiveData.observe(viewLifecycleOwner) {
            showMemberCount(it)
        }
        memberViewModel.roleChangedLiveData.observe(viewLifecycleOwner) {
            // Only ADMIN and AUDIENCE change the switcher, and any other role leaves it as it was.
            when (it.second) {
                MemberRoomRole.ADMIN -> showRoomTypeSwitcher(true)
                MemberRoomRole.AUDIENCE -> showRoomTypeSwitcher(false)
                else -> {}
            }
        }
        // Subscribes with 0L when the user id is null, so the uid check below can never match a
        // null id and no update follows.
        followViewModel?.observeFollowState(memberViewModel.memberInfo.userId ?: 0L)?.observe(viewLifecycleOwner) {
            when(it) {
                is Result.Success -> {
                    // When the viewer owns the room the follow state is ignored, so the button
                    // keeps its layout state; loadData applies the same check.
                    if (!memberViewModel.isSelfOwner()) {
                        val item = it.data
                        // Only emissions for this member's uid update the button, so state for
                        // other users is dropped.
                        if (item.uid == memberViewModel.memberInfo.userId) {
                            this.updateFollowed(it.data.isFollowed)
                        }
                    }
                }
                is Result.Failed -> it.showFailure()
            }
        }

        attrViewModel.roomInfoData.observe(viewLifecycleOwner) {
            showRoomInfo(it)
        }
        roomSeatViewModel.roomMicModeLiveData.observe(viewLifecycleOwner) {
            updateRoomTypeSwitcher()
        }

        roomSeatViewModel.micModeResult.observe(viewLifecycleOwner) {
            handleChangeMicModeResult(it.first, it.second)
        }
    }

    override fun loadData() {
        // Renders the values already held by the view models; onNewIntent calls this again to
        // refresh the header.
        showRoomInfo(attrViewModel.getRoomInfo())
        showMemberCount(memberViewModel.memberInfo.memberCount)
        if (!memberViewModel.isSelfOwner()) {
            memberViewModel.memberInfo.userId?.also { uid ->
                followViewModel?.observeIsFollowed(uid)?.observe(viewLifecycleOwner) { updateFollowed(it) }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    private fun unfollowUser(uid: Long) {
        // Every emission goes to showFailure, and followed is changed only by the follow-state
        // observers.
        followViewModel?.observeFollowResult(uid, FollowOpFrom.ROOM_PAGE)?.observe(viewLifecycleOwner) {
            it.showFailure()
        }
    }

    private fun followUser(uid: Long) {
        followViewModel?.followUser(uid, FollowOpFrom.ROOM_PAGE, FromScene.INITIATIVE_FOLLOW)?.observe(viewLifecycleOwner) {
            it.showFailure()
        }
    }

    private fun showRoomInfo(data: WPRoomInfo?) {
        // A null info leaves the current cover, name and id untouched.
        data?.let {
            binding.roomCover.setImageUrl(it.roomCoverUrl)
            binding.roomName.text = it.roomName
            binding.roomId.text = string(R.string.room_attr_room_id, it.roomId)
        }
    }

    private fun showRoomTypeSwitcher(showRoomSwitcher: Boolean) {
    }

    private fun updateRoomTypeSwitcher() {
        // Falls back to ROOM_MIC_NORMAL when RoomModule holds no mode pair. The mode is read from
        // RoomModule, not from the LiveData value that triggered this call.
        val micMode = RoomModule.getMicModePair()?.first ?: RoomMicMode.ROOM_MIC_NORMAL
        binding.roomTypeSwitcher.setMicMode(micMode, true)
    }

    private fun handleChangeMicModeResult(micMode: RoomMicMode, errorCode: Int) {
        // A zero error code counts as success, so the switcher keeps the mode it already shows.
        if (errorCode == 0) return
        // On failure the switcher goes back to the mode RoomModule holds, not the requested
        // micMode, and passes false where the normal update passes true.
        RoomModule.getMicModePair()?.also {
            binding.roomTypeSwitcher.setMicMode(it.first, false)
        }
        toast(R.string.room_type_change_to_chat_fail, 0)
    }

    private fun showMemberCount(count: Long) {
        binding.roomMemberNum.text = count.toString()
    }

    private fun updateFollowed(followed: Boolean) {
        this.followed = followed
        // A followed user hides the button, so it can be tapped only while unfollowed; the icon
        // below is still set for both states.
        if (followed) {
            binding.followBtn.visibility = View.GONE
        } else {
            binding.followBtn.visibility = View.VISIBLE
        }
        binding.followBtn.setImageResource(if (followed) com.lanlatix.weparty.R.drawable.follow_followed_circle_blue_28_ic else com.lanlatix.weparty.R.drawable.follow_unfollowed_circle_blue_28_ic)
    }
}
