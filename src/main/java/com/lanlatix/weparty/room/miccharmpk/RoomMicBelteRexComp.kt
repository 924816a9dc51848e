package com.lanlatix.weparty.room.miccharmpk

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.common.base.lazyNone
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * The room's mic charm PK entry: while the game feature's mic PK session says contributions count
 * (a PK runs in the room), its [MicBelteRexView] shows in the top-left layer with the PK's total
 * contribution, updated as the session's total changes; it goes away when the PK ends. A tap opens
 * the mic PK page ("/game/mic_charm_pk/setting"), which may start a PK only for a room manager.
 * Without the game feature (no session) nothing shows.
 */
class RoomMicBelteRexComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    private class EntranceDynamicView(layers: DynamicLayers<*, *>, viewId: Int) :
        IDynamicView<MicBelteRexView>(layers, viewId)

    private val entranceView by lazyNone { EntranceDynamicView(dynamicLayers, R.id.id_chat_room_mic_charm_pk_view) }

    private val session by lazyNone { GameModule.getGameSession(host) }

    private val memberViewModel by lazyNone {
        ViewModelProvider(host, RoomViewModelFactory())[RoomMemberViewModel::class.java]
    }

    override fun observeViewModel() {
        session?.totalContributionLiveData?.observe(viewLifecycleOwner) { refresh(it) }
    }

    override fun onImmediateLoad() {
        refresh(session?.totalContributionLiveData?.value)
    }

    private fun refresh(total: Long?) {
        if (!isFinishedOrDetached) return
        if (session?.isContributionVisible == true) {
            entranceView.view { view ->
                view.setOnClickListener { openMicPkPage() }
                view.setTotalContribution(total ?: 0L)
            }
            entranceView.show()
        } else {
            // Hidden, not removed: the layer keeps it, so the next PK shows it again.
            ViewVisibilityUtils.hide(entranceView.viewRef.get())
        }
    }

    private fun openMicPkPage() {
        (Router.getService("/game/mic_charm_pk/setting") as? BaseDialogFragment)?.apply {
            arguments = Bundle().apply { putBoolean("extra_can_start", memberViewModel.hasManagePermission()) }
            show(getFragmentManager() ?: return)
        }
    }
}
