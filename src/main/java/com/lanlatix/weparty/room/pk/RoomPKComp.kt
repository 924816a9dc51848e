/*
 * Runs the team PK part of a room screen: it plays a PK start animation once, puts a routed panel
 * fragment into a dynamic container, and takes the panel down when the seat template is not
 * TeamPK, on PK errors or on a new intent. PK state reaches showPKPanel through the PK view
 * model's loading and rank-board live data. The animShown flag is shared by the loading observer
 * and onDelayLoad. The tag "room_pk_panel" is used both to check whether the panel is present and
 * to remove it. onCreate refreshes the PK module and attaches the open guide, and onDestroy
 * releases, clears and detaches them.
 */
package com.lanlatix.weparty.room.pk

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicSeatsTemplate
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.guide.PkOpenGuide
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone
import app.guide.GuideManager
import app.room.pk.RoomPkConfig
import guide.GuideStore
import app.ui.visibility.ViewVisibilityUtils

class RoomPKComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Holds the container that hosts the panel fragment; its onViewAdded sets the view to GONE, so
     * showPKPanel has to make it visible.
     */
    private val roomPkPanelFragment by lazyNone {
        RoomPkPanelView(dynamicLayers, R.id.id_chat_room_room_pk_view)
    }

    /**
     * Whichever of the loading observer or the onDelayLoad success path runs first sets this, so
     * the start animation plays at most once per component.
     */
    private var animShown = false
    internal val roomPkAnim by lazyNone {
        RoomPkAnimView(dynamicLayers, R.id.id_chat_room_room_pk_anim_view)
    }

    /**
     * Every use goes through ?., so when no view model is returned the PK observers are simply
     * never registered.
     */
    val pkViewModel by lazyNone {
        PKModule.observePkState(requireActivity())
    }

    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        PKModule.refresh()
        PkOpenGuide.attach(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        PKModule.release()
        PKModule.clear()
        PkOpenGuide.detach()
    }

    override fun observeViewModel() {
        roomSeatViewModel.micSeatsTemplate.observe(viewLifecycleOwner) { template ->
            if (template != MicSeatsTemplate.TeamPK) {
                checkAndShowPKOpenGuide()
                removePkPanel()
            }
        }

        pkViewModel?.getLoadingLiveData()?.observe(viewLifecycleOwner) {
            if (!animShown) {
                animShown = true
                roomPkAnim.show()
                roomPkAnim.view {
                    it.setCallback(RoomPkAnimCallback(this))
                    it.setAsset("room_pk_start.svga")
                }
            }
            // A fragment with this tag means the panel is already mounted, so the rank board is
            // not fetched again.
            if (fragmentManager.findFragmentByTag("room_pk_panel") != null) return@observe
            val roomId = RoomModule.getRoomId() ?: return@observe
            pkViewModel?.getRankBoardLiveData(roomId)?.observe(viewLifecycleOwner) {
                if (it is Result2.Success<*>) {
                    // Only Success results carry a RoomPkInfo; loading and failure results are
                    // ignored on this path.
                    showPKPanel(it.data as RoomPkInfo)
                }
            }
        }

        pkViewModel?.getGoodsLiveData()?.observe(viewLifecycleOwner) {
            if (fragmentManager.findFragmentByTag("room_pk_panel") != null) return@observe
        }

        pkViewModel?.getEventLiveData()?.observe(viewLifecycleOwner) {
            if (fragmentManager.findFragmentByTag("room_pk_panel") != null) return@observe
        }

        pkViewModel?.getErrorLiveData()?.observe(viewLifecycleOwner) {
            // Any PK error removes the panel and also dismisses the PK start-button guide.
            removePkPanel()
            GuideManager.dismissGuideIfLabel("pk_guide_type_pk_start_btn", "label_pk_guide_pk_start_btn")
        }
    }

    /**
     * Fetches the rank board when the room id is known. Success shows the panel and, if it has not
     * played yet, the start animation. Failed means there is no PK data, so the panel is removed
     * and the open guide is checked. Other states do nothing.
     */
    override fun onDelayLoad() {
        val roomId = RoomModule.getRoomId() ?: return
        pkViewModel?.getRankBoardLiveData(roomId)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success<*> -> {
                    showPKPanel(it.data as RoomPkInfo)
                    if (!animShown) {
                        animShown = true
                        roomPkAnim.show()
                        roomPkAnim.view {
                            it.setCallback(RoomPkAnimCallback(this))
                            it.setAsset("room_pk_start.svga")
                        }
                    }
                }
                is Result2.Failed -> {
                    checkAndShowPKOpenGuide()
                    removePkPanel()
                }
                else -> {}
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The current panel is removed before the base class handles the new intent.
        removePkPanel()
        super.onNewIntent(intent)
    }

    private fun showPKPanel(roomPkInfo: RoomPkInfo) {
        // Gets the fragment registered at "/pk/room_pk_panel" and passes it the PK info and the
        // room id. If no room id is known, 0 is passed. If the router returns null, nothing is
        // added.
        roomPkPanelFragment.view { containerView ->
            val fragment = (Router.getService("/pk/room_pk_panel") as BaseFragment?)?.also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable("extra_room_pk_info", roomPkInfo)
                    bundle.putLong("extra_room_id", RoomModule.getRoomId() ?: 0L)
                }
            }
            fragment?.also {
                if (isFinishedOrDetached()) {
                    ViewVisibilityUtils.show(containerView)
                    fragmentManager.beginTransaction().also { transaction ->
                        transaction.add(containerView.id, fragment, "room_pk_panel")
                        // commitAllowingStateLoss does not throw when the activity state is
                        // already saved, but the add can then be lost on restore.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun removePkPanel() {
        // Removes the container view and any fragment tagged "room_pk_panel". If no fragment has
        // that tag, no transaction is run.
        roomPkPanelFragment.remove()
        fragmentManager.findFragmentByTag("room_pk_panel")?.let { fragment ->
            fragmentManager.beginTransaction().also {
                it.remove(fragment)
                it.commitAllowingStateLoss()
            }
        }
    }

    private fun checkAndShowPKOpenGuide() {
        // Only owners or admins qualify, and only while the "label_room_guide_pk_open" page is not
        // marked shown. The rank result is cast to RoomPkConfig, and the guide is toggled only
        // when show is exactly true, so null or false skips it.
        if (roomService.getMemberController().getMemberRole(ProfileModule.getSelfUid()).let { it == MemberRoomRole.OWNER || it == MemberRoomRole.ADMIN }
            && !GuideStore.isPageShown("label_room_guide_pk_open")
        ) {
            pkViewModel?.getRankLiveData()?.observe(viewLifecycleOwner) {
                if (it is Result2.Success<*>) {
                    if ((it.data as RoomPkConfig).show == true) {
                        GuideManager.toggleGuide("room_guide_type_pk_open")
                    }
                }
            }
        }
    }
}
