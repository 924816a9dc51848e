/*
 * Opens a room from an entry tile only after confirming the user's current couple is still in the
 * profile page state. A click sets isRunRoom and asks the profile view model to remove that
 * couple's item. The page-state observer then consumes the flag once. It either routes into the
 * room or shows a not-in-room toast and sets the room observer's running state to false.
 * Router.inject fills roomId and picurl in onCreate, before initViews reads them.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import binding.FragmentCoupleEntryBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone
import resource.ResourceUtils
import toast.ToastUtils

class CoupleEntryFragment : BaseFragment(R.layout.fragment_couple_entry) {

    private val binding by viewBinding(FragmentCoupleEntryBinding::bind)

    /**
     * Zero means no target room, so the observer ignores every emission while it stays zero.
     */
    var roomId: Long = 0L

    var picurl: String? = null

    private val profileViewModel by lazyNone {
        ProfileModule.getProfileViewModel(requireActivity())
    }

    private val roomAttrViewModel by lazyNone {
        RoomModule.createRoomObserver(requireActivity())
    }

    private var isRunRoom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the registered injector, which copies route arguments into roomId and picurl.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        picurl?.let {
            binding.idCp.setImageUrl(it)
        }
        binding.rootView.setOnClickListener {
            // Without a current couple id, the click ends here and the flag stays unset.
            val currentCoupleId = CoupleModule.getCurrentCoupleId() ?: run {
                ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.room_not_in_room))
                roomAttrViewModel?.setRunning(false)
                return@setOnClickListener
            }
            
            isRunRoom = true
            profileViewModel?.removeItem(currentCoupleId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel?.getPageState()?.observe(viewLifecycleOwner) { result ->
            if (roomId == 0L) return@observe

            val activity = activity ?: return@observe


            val currentCoupleId = CoupleModule.getCurrentCoupleId() ?: run {
                ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.room_not_in_room))
                roomAttrViewModel?.setRunning(false)
                return@observe
            }

            if (!isRunRoom) return@observe
            // Cleared before the result is inspected, so each armed click yields at most one
            // routing attempt, even on failure.
            isRunRoom = false

            if (result is DataResult.Success) {
                // A present entry opens the room with BETTING_PK as the join source; for example,
                // roomId 42 enters room 42.
                if (result.data[currentCoupleId] != null) {
                    Router.createRequest(activity, "/room")
                        .apply { intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.BETTING_PK.from)) }
                        .route()
                } else {
                    ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.room_not_in_room))
                    roomAttrViewModel?.setRunning(false)
                }
            }
        }
    }
}
