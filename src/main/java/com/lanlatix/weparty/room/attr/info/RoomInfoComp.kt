/*
 * Fills a card with the current room's cover, name and formatted id, and shows a follow or
 * unfollow button only when the room belongs to another user. Follow states are cached per uid in
 * followStatus, which FollowClickListener reads to choose its action. bindRoomInfo is the single
 * render path. It runs on create, on each roomInfoData change, and after each follow state arrives
 * from observeFollowState or observeIsFollowed. Each of those callbacks writes the cache first, so
 * the re-render reads the new state.
 */
package com.lanlatix.weparty.room.attr.info

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.ui.binding3.ButtonCardBinding
import java.util.HashMap
import resource.res2String

class RoomInfoComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ButtonCardBinding,
) : ViewComponent(lifecycleOwner) {

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Created on first use. Callers use ?. because it can be null.
     */
    val followViewModel by lazyNone {
        FollowModule.getFollowObserver(requireActivity())
    }

    /**
     * An absent uid means "not known yet", and the click listener ignores clicks in that state.
     */
    val followStatus = HashMap<Long, Boolean>()

    private fun bindRoomInfo() {
        attrViewModel.getRoomInfo()?.run {
            binding.coverImage.setImageUrl(roomCoverUrl)
            binding.subtitleText.text = roomName
            binding.titleText.text = R.string.room_attr_room_id.res2String(roomId)
            // The owner's own room gets no button, because a user can't follow themselves.
            if (ownerUid != ProfileModule.getSelfUid()) {
                binding.actionButton.apply {
                    isVisible = true
                    setOnClickListener(FollowClickListener(this@RoomInfoComp, this@run))
                    // Once a state is cached, re-renders skip this request. Before that, each
                    // render calls observeIsFollowed again.
                    if (!followStatus.containsKey(ownerUid)) {
                        // Follow state not cached yet, ask the follow service for it
                        followViewModel?.observeIsFollowed(ownerUid)?.observe(viewLifecycleOwner) {
                            followStatus[ownerUid] = it
                            // The re-render now finds the key, so it sets the label without
                            // requesting again.
                            bindRoomInfo()
                        }
                    }
                    // Until the state arrives, the button shows "follow". Read after the observe, which
                    // may already have cached the state.
                    val followed = followStatus[ownerUid] ?: false
                    text = if (followed) {
                        com.lanlatix.weparty.R.string.common_unfollow.res2String()
                    } else {
                        com.lanlatix.weparty.R.string.common_follow.res2String()
                    }
                }
            } else {
                binding.actionButton.isVisible = false
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // If the room info is not loaded yet, uid 0 is observed.
        followViewModel?.observeFollowState(attrViewModel.getRoomInfo()?.ownerUid ?: 0L)?.observe(viewLifecycleOwner) {
            // Only Success results update the cache. They are keyed by the uid in the result, so
            // other uids can be cached too.
            if (it is Result2.Success) {
                followStatus[it.data.uid] = it.data.isFollowed
                bindRoomInfo()
            }
        }
        attrViewModel.roomInfoData.observe(viewLifecycleOwner) {
            bindRoomInfo()
        }
        // Renders right away from whatever room info is already present, without waiting for an
        // observer to fire.
        bindRoomInfo()
    }
}
