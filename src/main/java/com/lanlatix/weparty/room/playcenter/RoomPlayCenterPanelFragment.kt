/*
 * A bottom panel that lists a room's play-center entries in a grid and sends each tap to a routed
 * page, a web dialog or a routed dialog. loadData asks PlayCenterViewModel for the room's entries.
 * observeViewModel copies each emitted list into playCenterDataList and submits it to the
 * multi-type adapter. The adapter's three registered binders report taps back through the two
 * onEntranceClick overloads. A music event flow, when present, triggers another fetch with the
 * flag false.
 */
package com.lanlatix.weparty.room.playcenter

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.lazyNone
import app.room.listener.PlayCenterEntranceBinder
import app.room.listener.PlayCenterTitleBinder
import app.room.listener.ToolEntranceBinder
import com.lanlatix.weparty.room.databinding.FragmentRoomPlayCenterPanelBinding
import app.weburl.WebUrls
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.globalbroadcast.RoomGlobalBroadcastFragment
import com.lanlatix.weparty.room.playcenter.data.RoomActivityToolType
import com.lanlatix.weparty.room.playcenter.data.RoomPlayCenterType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.webview.WebViewDialogFactory
import room.notify.ContentComparable
import room.playcenter.item.RoomActivityToolEntrance
import room.playcenter.item.RoomPlayCenterEntrance
import room.playcenter.item.RoomPlayCenterTitle
import playcenter.PlayCenterViewModel
import activityutil.isFinishingOrDestroyed
import diffcallback.LikeRecordDiffCallback
import playcenterlistener.CloseableImage
import playcenterlistener.PlayCenterEntranceListener

class RoomPlayCenterPanelFragment : BottomDialogFragment(R.layout.fragment_room_play_center_panel), PlayCenterEntranceListener, CloseableImage {
    private val binding: FragmentRoomPlayCenterPanelBinding by viewBinding(FragmentRoomPlayCenterPanelBinding::bind)
    private val listAdapter by lazyNone { MultiTypeListAdapter(LikeRecordDiffCallback()) }
    private val playCenterViewModel by viewModels<PlayCenterViewModel>{ RoomViewModelFactory() }
    private val gameViewModel by lazyNone { GameModule.getGameDialog(this) }
    /**
     * One list instance is reused for every emission: it is cleared, refilled and then submitted
     * again.
     */
    private var playCenterDataList = mutableListOf<ContentComparable>()
    /**
     * Reuses the companion TAG, so the panel's tag is always the class name string.
     */
    override val fgTag: String = TAG

    private val memberViewModel by viewModels<RoomMemberViewModel>{ RoomViewModelFactory() }

    /**
     * Can be null, which is why removeSeat is reached through a safe call and is skipped when it
     * is null.
     */
    private val roomActivityViewModel by lazyNone { OperationModule.getPopupViewModel(requireActivity()) }

    /**
     * Can be null; when it is, observeViewModel sets up no music observer and no refetch happens.
     */
    private val musicViewModel by lazyNone { MusicModule.observeState(this) }

    // 跳转到帮助列表页
    private fun goHelpListPage() {
        // Unlike most handlers here, routing to the help list leaves the panel open.
        activity?.let { Router.createRequest(it, "/userProtect/helpList").route() }
    }

    private fun goSuperGiftPage() {
        activity?.let {
            // The web route reads its page from extra_url; this handler does not dismiss the
            // panel.
            Router.createRequest(it, "/web/full_screen").apply { intent.putExtra("extra_url", WebUrls.superGiftUrl) }.route()
        }
    }

    private fun gotoBackpack() {
        // If the fragment is detached, it returns early, so neither routing nor dismiss happens.
        val activity = activity ?: return
        Router.createRequest(activity, "/backpack").route()
        dismiss()
    }

    private fun gotoLoveStore() {
        val activity = activity ?: return
        // Same /store route as gotoStore, with extra_type added so the store opens on the Love
        // type.
        Router.createRequest(activity, "/store").apply { intent.putExtra("extra_type", StoreType.Love.type) }.route()
        dismiss()
    }

    private fun gotoStore() {
        val activity = activity ?: return
        Router.createRequest(activity, "/store").route()
        dismiss()
    }

    private fun showCreatePkDialog() {
        (Router.getService("/pk/room_pk") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // When RoomModule has no room id, 0L is passed instead.
                putLong("extra_room_id", RoomModule.getRoomId() ?: 0L)
            }
            show(this@RoomPlayCenterPanelFragment.parentFragmentManager)
        }
        // Dismisses even when the service lookup gives null and no dialog was shown.
        dismiss()
    }

    private fun showGlobalBroadcastDialog() {
        val activity = activity ?: return
        // When the activity is finishing or destroyed, nothing is shown and the panel stays open.
        if (!activity.isFinishingOrDestroyed()) {
            with(RoomGlobalBroadcastFragment::class.java.newInstance()) {
                arguments = null
                show(activity.supportFragmentManager)
            }
            dismiss()
        }
    }

    private fun showBrileLioDialog() {
        val activity = activity ?: return
        (Router.getService("/brileLio") as BaseDialogFragment?)?.apply {
            // Shown with the fixed tag "BrileLioDialog" through the activity's fragment
            // manager.
            show(activity.supportFragmentManager, "BrileLioDialog")
        }
        dismiss()
    }

    /**
     * mic pk
     */
    private fun showMicBelteRexFragment() {
        (Router.getService("/game/mic_charm_pk/setting") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // The target dialog may start only when the current member has manage permission.
                putBoolean("extra_can_start", memberViewModel.hasManagePermission())
            }
            // No dismiss follows, so this panel stays under the mic pk dialog.
            show(this@RoomPlayCenterPanelFragment.parentFragmentManager)
        }
    }

    private fun showMusicSettingDialog() {
        val activity = activity ?: return
        (Router.getService("/music/room") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // The extra_source value is fixed at 3 for this entry point.
                putInt("extra_source", 3)
            }
            show(activity.supportFragmentManager)
        }
        // The click is reported after the show attempt, even when the service lookup gave null.
        RoomSettingStatEvent.StatReporter.reportBtnClick(RoomSettingStatEvent.Btn.ROOM_MUSIC)
        dismiss()
    }

    private fun showRoomNorvoVoDialog() {
        val activity = activity ?: return
        (Router.getService("/norvoVo") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // Opens the dialog on its tab with index 1, through the activity's fragment
                // manager.
                putInt("extra_tab", 1)
            }
            show(activity.supportFragmentManager)
        }
        dismiss()
    }

    private fun showRouletteDialog() {
        (Router.getService("/game/roulette") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putLong("extra_room_id", RoomModule.getRoomId() ?: 0L)
            }
            show(this@RoomPlayCenterPanelFragment.parentFragmentManager)
        }
        dismiss()
    }

    private fun showSendRedPacketDialog() {
        (Router.getService("/game/send_red_packet") as BottomDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putLong("extra_room_id", RoomModule.getRoomId() ?: 0L)
            }
            // Looked up as a BottomDialogFragment rather than a BaseDialogFragment, and shown
            // through the parent fragment manager.
            show(this@RoomPlayCenterPanelFragment.parentFragmentManager)
        }
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RoomPlayCenterTitle::class.java, PlayCenterTitleBinder())
        listAdapter.register(RoomPlayCenterEntrance::class.java, PlayCenterEntranceBinder(this))
        listAdapter.register(RoomActivityToolEntrance::class.java, ToolEntranceBinder(this))
        // The grid has 4 spans. Entrance and tool items take 1 span, so four fit on a row. Titles,
        // other types and positions outside the list take all 4. For example, a title followed by
        // five entrances gives a title row, a full row of four and a row with one entry.
        val layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val data = listAdapter.currentList.getOrNull(position)
                    return if (data is RoomPlayCenterEntrance || data is RoomActivityToolEntrance) 1 else 4
                }

            }
        }
        binding.rvGameCenter.apply {
            this.layoutManager = layoutManager
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // The fetch happens only when the room service reports a room id. The initial load passes
        // true, while music events pass false.
        getRoomService().getRoomState().getRoomId() ?.let { roomId ->
            playCenterViewModel.fetchPlayCenterData(roomId, true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        playCenterViewModel.dataSource.observe(viewLifecycleOwner) {
            playCenterDataList.clear()
            playCenterDataList.addAll(it)
            listAdapter.submitList(playCenterDataList)
        }

        // This observer uses the fragment itself as owner, not viewLifecycleOwner like dataSource
        // above.
        musicViewModel ?.eventFlow ?.observe(this) {
            getRoomService().getRoomState().getRoomId() ?.let { roomId ->
                playCenterViewModel.fetchPlayCenterData(roomId, false)
            }
        }
    }

    override fun onEntranceClick(data: RoomPlayCenterEntrance) {
        // Types without a branch are ignored. Every branch except MIC_PK, SUPER_GIFT and HELP_LIST
        // dismisses the panel, and GLOBAL_ROOM_BROADCAST does so only when its activity check
        // passes.
        when(data.type) {
            RoomPlayCenterType.STORE -> gotoStore()
            RoomPlayCenterType.BACKPACK -> gotoBackpack()
            RoomPlayCenterType.SUPER_GIFT -> goSuperGiftPage()
            RoomPlayCenterType.ROULETTE -> showRouletteDialog()
            RoomPlayCenterType.PK -> showCreatePkDialog()
            RoomPlayCenterType.MIC_PK -> showMicBelteRexFragment()
            RoomPlayCenterType.RED_PACKET -> showSendRedPacketDialog()
            RoomPlayCenterType.LOVE_STORE -> gotoLoveStore()
            RoomPlayCenterType.GUARD_TREASURE -> showBrileLioDialog()
            RoomPlayCenterType.MUSIC -> showMusicSettingDialog()
            RoomPlayCenterType.BETTING_PK -> showRoomNorvoVoDialog()
            RoomPlayCenterType.HELP_LIST -> goHelpListPage()
            RoomPlayCenterType.GLOBAL_ROOM_BROADCAST -> showGlobalBroadcastDialog()
            else -> {}
        }
    }

    override fun onEntranceClick(data: RoomActivityToolEntrance) {
        when (data.type) {
            RoomActivityToolType.CP_ACTIVITY_TIMER -> {
                // The timer entry removes the seat for its activityId; the panel is not dismissed.
                roomActivityViewModel?.removeSeat(data.activityId)
            }

            RoomActivityToolType.CP_ACTIVITY_ENTRANCE -> {
                // With no jump URL or no attached activity, the tap does nothing.
                val url = data.jumpUrl ?: return
                val activity = activity ?: return
                val fragment = WebViewDialogFactory().apply {
                    loadingUrl = url
                    // Height scales the screen width by 870/750 with integer division. For
                    // example, a width of 1080 gives 939600 / 750 = 1252.
                    height = (ScreenUtil.getScreenWidth() * 870 / 750)

                }.createFragment()
                fragment.show(activity.supportFragmentManager)
            }

            else -> {}
        }
    }

    companion object {
        const val TAG = "RoomPlayCenterPanelFragment"
    }
}
