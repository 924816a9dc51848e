/*
 * Hosts one mic seat layout as a child fragment in fragment_container_seats and swaps between the
 * default and team PK layouts. The default layout is installed when the view is created. After
 * that, switchMicSeatTemplate picks the layout from two sources: the room's template, requested in
 * loadData for the owner id, and PK loading or error events. Seat lookups are forwarded to the
 * current layout, and a new intent for a different room resets and reloads its seats.
 */
package com.lanlatix.weparty.room.micseat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class MicSeatFragment : BaseFragment(R.layout.fragment_mic_seat) {

    companion object {
        private const val TAG = "MicSeatFragment"
    }

    /**
     * Assigned as soon as a replace is scheduled, before the child fragment's view exists, so
     * callers check isViewCreated before using it.
     */
    private var currentSeatsTemplate: BaseSeatsTemplate<out BaseRoomSeatView, out BaseSeatsTemplateViewModel>? =
        null

    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> {
        RoomViewModelFactory()
    }

    private val pkViewModel by lazy { PKModule.observePkState(requireActivity()) }

    /**
     * Starts at 0L and is then set by loadData to the owner id, which may be null; onNewIntent
     * compares against it.
     */
    private var currentRoomId: Long? = 0L

    private fun reloadCurrentSeatsTemplate() {
        // Seat views are reset before loading so that state from the previous room does not
        // remain. Nothing happens until the layout's view exists.
        if (currentSeatsTemplate?.isViewCreated() == true) {
            currentSeatsTemplate?.resetAllMicSeatViews()
            currentSeatsTemplate?.loadData()
        }
    }

    private fun switchMicSeatTemplate(template: MicSeatsTemplate) {
        // Template values other than Default and TeamPK leave the current layout in place.
        when (template) {
            MicSeatsTemplate.Default -> {
                switchToDefaultSeatsTemplate()
            }

            MicSeatsTemplate.TeamPK -> {
                switchToPKSeatsTemplate()
            }

            else -> {}
        }
    }

    private fun switchToDefaultSeatsTemplate() {
        val currentTemplate = currentSeatsTemplate
        // Replacing only when the type differs keeps repeated emissions of the same template from
        // recreating the layout and its seats.
        if (currentTemplate == null || currentTemplate !is DefaultSeatsTemplate) {
            val newSeatsTemplate = DefaultSeatsTemplate()
            currentSeatsTemplate = newSeatsTemplate
            childFragmentManager.commit {
                replace(R.id.fragment_container_seats, newSeatsTemplate)
            }
        }
    }

    private fun switchToPKSeatsTemplate() {
        val currentTemplate = currentSeatsTemplate
        if (currentTemplate == null || currentTemplate !is PKSeatsTemplate) {
            val newSeatsTemplate = PKSeatsTemplate()
            currentSeatsTemplate = newSeatsTemplate
            childFragmentManager.commit {
                replace(R.id.fragment_container_seats, newSeatsTemplate)
            }
        }
    }

    /**
     * get seat view by mic position
     *
     * @param micPosition 麦位索引
     */
    fun getSeatViewByIndex(micPosition: Int): BaseRoomSeatView? {
        // Returns null while the layout's view is not created. It also returns null when no layout
        // has been set yet.
        if (currentSeatsTemplate?.isViewCreated() == false) {
            return null
        }
        return currentSeatsTemplate?.getSeatView(micPosition)
    }

    /**
     * 根据用户UID获取指定的seat视图
     */
    fun getSeatViewByUid(uid: Long): BaseRoomSeatView? {
        if (currentSeatsTemplate?.isViewCreated() == false) {
            return null
        }
        return currentSeatsTemplate?.getSeatViewByUid(uid)
    }

    override fun loadData() {
        super.loadData()

        currentRoomId = RoomModule.getOwnerId()?.also { roomId ->
            roomSeatViewModel.getMicTemplate(roomId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // PK loading switches to the PK layout; a PK error falls back to the default one.
        pkViewModel?.getLoadingLiveData()?.observe(viewLifecycleOwner) {
            switchMicSeatTemplate(MicSeatsTemplate.TeamPK)
        }
        pkViewModel?.getErrorLiveData()?.observe(viewLifecycleOwner) {
            switchMicSeatTemplate(MicSeatsTemplate.Default)
        }

        roomSeatViewModel.micSeatsTemplate.observe(this) {
            switchMicSeatTemplate(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val roomId = RoomModule.getOwnerId()
        if (roomId != currentRoomId) {
            currentRoomId = roomId
            reloadCurrentSeatsTemplate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    /**
     * Only asks for the room's template again; the result reaches the layout through the
     * micSeatsTemplate observer.
     */
    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Both modes are accepted, but the template is simply reloaded for the current room
        RoomModule.getOwnerId()?.let { roomId ->
            roomSeatViewModel.getMicTemplate(roomId)
        }
    }
}
