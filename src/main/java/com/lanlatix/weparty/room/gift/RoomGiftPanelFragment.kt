/*
 * Shows the in-room gift panel as a bottom dialog. onCreate runs router injection, which fills
 * scene, then reads the target uids from the arguments. initComponents hands these to the
 * instruction, header and mic-on member components. initViews hosts the routed send-gift fragment
 * and passes it the scene. A successful send result dismisses the panel, and header visibility
 * switches the content background.
 */
package com.lanlatix.weparty.room.gift

import android.os.Bundle
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.header.GiftInstructionViewComp
import com.lanlatix.weparty.module.gift.header.GiftPanelCustomHeaderComp
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomGiftPanelBinding
import com.lanlatix.weparty.room.micseat.view.select.HMicOnMembersSelectorComp
import app.common.base.Result2
import app.common.base.lazyNone
import app.gift.model.GiftViewModel2

class RoomGiftPanelFragment : BottomDialogFragment(R.layout.fragment_room_gift_panel), GiftPanelCustomHeaderComp.HeaderVisibilityListener {
    
    var scene: Int? = null

    override fun getHeight(): Int = -1

    private val binding: FragmentRoomGiftPanelBinding by viewBinding(FragmentRoomGiftPanelBinder)

    /**
     * If the module returns null, no send results are observed and the panel never closes on its
     * own after a send.
     */
    private val giftViewModel: GiftViewModel2? by lazyNone {
        GiftModule.getGiftViewModel(requireActivity())
    }

    /**
     * Starts empty and is replaced in onCreate, before initComponents passes it to the selector.
     */
    private var uids: LongArray = longArrayOf()

    override val fgTag: String = TAG

    /**
     * Dismisses for every successful send, whatever gift was sent.
     */
    private fun checkCloseGiftPanelAfterSent(giftInfo: GiftInfo?) {
        dismiss()
    }

    private fun observeSendGiftResult() {
        giftViewModel?.sendResultLiveData?.observeEvent(viewLifecycleOwner, Observer { result ->
            val it = result ?: return@Observer
            // Only a successful send closes the panel (one made while it is open: a reopened panel
            // is not handed the last send); failures keep it open so the user can retry.
            if (it.res !is Result2.Success<*>) {
                return@Observer
            }
            checkCloseGiftPanelAfterSent(it.gift)
        })
    }

    override fun initComponents() {
        super.initComponents()
        // instruction
        GiftInstructionViewComp(this, binding.headerPanel.autoRollList).registerLifecycle()
        // header
        GiftPanelCustomHeaderComp(this, binding.headerPanel.recyclerView, this).registerLifecycle()
        // mic-on members selector
        HMicOnMembersSelectorComp(
            this,
            binding.micOnMembersSelector,
            uids,
            FromScene.fromValue(scene),
        ).registerLifecycle()
    }

    /**
     * With the header list shown, the content takes the plain black background; without it, the
     * content uses the top-radius drawable and forms the sheet's top edge.
     */
    override fun onShownHeaderListChanged(isShown: Boolean) {
        if (isShown) {
            binding.contentLayout.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_black_bg)
        } else {
            binding.contentLayout.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_black_top_radius_20_bg)
        }
    }

    override fun initViews() {
        super.initViews()
        // Tapping the space outside the content closes the panel; taps within 200 ms of the last
        // one are ignored.
        binding.spaceView.setThrottledClickListener(200L) {
            dismiss()
        }

        // Send gift panel
        val fragment = Router.getService("/gift/send_panel") as BaseFragment?
        if (fragment != null) {
            fragment.arguments = Bundle().apply {
                // A null scene falls back to the in-room scene value.
                putInt("extra_from_scene", scene ?: FromScene.IN_ROOM.scene)
            }
            // Added only when the router supplies a fragment; otherwise the container stays empty.
            childFragmentManager.beginTransaction().add(R.id.send_gift_panel_fcv, fragment).commit()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeSendGiftResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede initComponents and initViews, which read the scene this injection sets.
        Router.inject(this)
        uids = arguments?.getLongArray("extra_uids") ?: longArrayOf()
    }

    companion object {
        const val TAG = "RoomGiftPanelFragment"
    }
}
