/*
 * Shows the Ludo room's mic seats by placing a default seats template in the seat container once
 * the view exists. Mic mode requests that reach it are dropped.
 */
package com.lanlatix.weparty.room.ludo.micseat

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomMicMode
import com.lanlatix.weparty.room.ludo.micseat.defaults.LudoDefaultSeatsTemplate

class LudoMicSeatFragment : BaseFragment(R.layout.fragment_ludo_mic_seat) {

    companion object {
        private const val TAG = "LudoMicSeatFragment"
    }

    private fun switchToDefaultSeatsTemplate() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, LudoDefaultSeatsTemplate())
            .commit()
    }

    // Only the default seats template is used here, so mode changes are ignored.
    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the seat container exists. Because replace is used, a recreated
        // view gets a new template in place of any restored one.
        switchToDefaultSeatsTemplate()
    }
}
