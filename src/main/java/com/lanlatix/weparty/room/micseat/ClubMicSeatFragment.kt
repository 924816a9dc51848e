/*
 * Shows the club room's mic seats by placing a ClubSeatsTemplate child fragment in the seats
 * container, and answers seat-view lookups through it. The template is installed when the view is
 * created and again on each micSeatsTemplate value. Whatever template value arrives, the club
 * template is kept.
 */
package com.lanlatix.weparty.room.micseat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.club.ClubSeatsTemplate
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class ClubMicSeatFragment : BaseFragment(R.layout.fragment_club_mic_seat) {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    private val clubSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * 当前麦位模板
     */
    private var currentSeatsTemplate: BaseSeatsTemplate<*, *>? = null

    // 俱乐部房间只使用默认麦位模板
    private fun switchMicSeatTemplate(template: MicSeatsTemplate) {
        switchToDefaultSeatsTemplate()
    }

    private fun switchToDefaultSeatsTemplate() {
        // Repeated observer emissions keep the existing template instead of replacing it and
        // losing its seat views.
        if (currentSeatsTemplate is ClubSeatsTemplate) return
        // The field is set before the transaction runs, and commit is asynchronous. So the
        // template's view may not exist yet, which is why the lookups check isViewCreated.
        val template = ClubSeatsTemplate().also { currentSeatsTemplate = it }
        childFragmentManager.beginTransaction().replace(R.id.fragment_container_seats, template).commit()
    }

    fun getSeatViewByIndex(index: Int): BaseRoomSeatView? {
        // Returns null when there is no template or its view is not created yet.
        if (currentSeatsTemplate?.isViewCreated() == false) return null
        return currentSeatsTemplate?.getSeatView(index)
    }

    fun getSeatViewByUid(uid: Long): BaseRoomSeatView? {
        if (currentSeatsTemplate?.isViewCreated() == false) return null
        return currentSeatsTemplate?.getSeatViewByUid(uid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        clubSeatViewModel.micSeatsTemplate.observe(this) { template ->
            switchMicSeatTemplate(template)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads only when the template's view exists.
        if (currentSeatsTemplate?.isViewCreated() == true) {
            currentSeatsTemplate?.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The mode and layout arguments are unused, and nothing is requested when there is no
        // owner id.
        val ownerId = RoomModule.getOwnerId() ?: return
        clubSeatViewModel.getMicTemplate(ownerId)
    }

    companion object {
        private const val TAG = "ClubMicSeatFragment"
    }
}
