/*
 * Shows a red packet from another user and lets the viewer grab it. The packet info, room id and
 * auto-dismiss flag come from the fragment arguments, and the click handlers read those fields. A
 * grab goes through RedPacketViewModel; the result either opens the "/game/grab_result" page or
 * switches the dialog to its finished layout. On dismissal, redPacketManager is told whether the
 * packet was opened. The isOpen flag ties the grab outcome to that dismissal report.
 */
package com.lanlatix.weparty.game.redpacket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogGrabRedPacketBinding
import com.lanlatix.weparty.game.redpacket.manager.redPacketManager
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabComplete
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.game.data.RedPacketHasGrabbed
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.lanlatix.weparty.module.room.stat.RoomRedPacketStatEvent
import app.common.base.Result2
import toast.toastResult as toast

class GrabRedPacketDialog : BaseDialogFragment(R.layout.dialog_grab_red_packet) {

    override val fgTag: String = "GrabRedPacketDialog"

    private val binding: DialogGrabRedPacketBinding by viewBinding(DialogGrabRedPacketBinding::bind)
    private val redPacketViewModel: RedPacketViewModel by viewModels { GameViewModelFactory() }

    private var redPacketInfo: RedPacketInfo? = null
    private var autoDismiss = false
    /**
     * Set by grab outcomes before any dismiss, so notifyResult reports Opened rather than
     * NoOpened.
     */
    private var isOpen = false
    private var roomId: Long = 0

    override fun initViews() {
        super.initViews()
        binding.btnOpen.setOnClickListener { onGrabClick() }
        binding.tvCheckStatus.setOnClickListener { onCheckStatusClick() }
        binding.tvFinishCheckStatus.setOnClickListener { onCheckStatusClick() }
        binding.btnClose.setOnClickListener { dismiss() }

        // Close on its own after 3 seconds unless the user interacts first.
        if (autoDismiss) {
            postToUiThreadDelayed(dismissRunnable, 3_000)
        }
        redPacketInfo?.let { redPacket ->
            binding.ivAvatar.setImageUrl(redPacket.senderAvatar)
            binding.tvName.setUser(redPacket.sender)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until this runs the fields keep null, false and 0; a missing boolean or long key also
        // yields false or 0.
        redPacketInfo = arguments?.getParcelable("extra_red_packet_info")
        autoDismiss = arguments?.getBoolean("extra_auto_dismiss") ?: false
        roomId = arguments?.getLong("extra_room_id") ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending auto-close so the runnable does not call dismiss on a destroyed
        // fragment.
        removeFromUiThread(dismissRunnable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handling so the manager gets the outcome. If the packet has
        // no redPacketId, nothing is reported.
        notifyResult()
        super.onDismiss(dialog)
    }

    private fun notifyResult() {
        val dialogId = redPacketInfo?.redPacketId ?: return
        redPacketManager.showGrabDismissResult(dialogId, if (isOpen) GrabDialogDismissResult.Opened else GrabDialogDismissResult.NoOpened)
    }

    /**
     * One shared instance, so removeFromUiThread cancels exactly the callback posted in initViews.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.GameGrabRedPacketDialogAnim)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent window background leaves only the layout's own drawing visible, with the
        // area behind dimmed by 70%.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    private fun onCheckStatusClick() {
        // Any click cancels the auto-close timer. This page opens without grab details, and the
        // dialog itself stays shown.
        removeFromUiThread(dismissRunnable)
        val context = activity ?: return
        val redPacketInfo = redPacketInfo ?: return
        Router.createRequest(context, "/game/grab_result").apply {
            intent.putExtra("extra_red_packet_info", redPacketInfo)
            intent.putExtra("extra_room_id", roomId)
        }.route()
    }

    private fun onGrabClick() {
        removeFromUiThread(dismissRunnable)
        val redPacketInfo = redPacketInfo ?: return
        val redPacketId = redPacketInfo.redPacketId ?: return
        // When the level feature is enabled, the click returns here without sending a grab
        // request.
        if (LevelModule.isLevelEnabled()) {
            return
        }
        // Each click starts a new request and observes its result only while the dialog's view
        // exists.
        redPacketViewModel.grabRedPacket(roomId, redPacketId).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                // isOpen is set before dismiss because dismissal reads it through notifyResult.
                isOpen = true
                dismiss()
                onGrabSuccess(result.data)
                RoomRedPacketStatEvent(RoomRedPacketStatEvent.Action.GET).apply {
                    roomIdParam.value = roomId
                    ownerIdParam.value = RoomModule.getRoomInfo()?.ownerUid
                    senderUid.value = this@GrabRedPacketDialog.redPacketInfo?.sender
                    id.value = redPacketId
                    // grabCoin is converted to an int, with 0 as the fallback value.
                    amount.value = StringUtils2.toIntOrDefault(0, result.data.grabCoin)
                }.report()
            } else if (result is Result2.Failed) {
                when (val error = result.error) {
                    is RedPacketGrabComplete -> {
                        // The packet is already used up, so the dialog stays open and swaps to the
                        // finished layout. Its check-status link still opens the result page.
                        isOpen = true
                        onGrabComplete()
                    }
                    is RedPacketHasGrabbed -> {
                        isOpen = true
                        dismiss()
                        // An earlier grab by this user counts as opened, but the result page gets
                        // a null grab record.
                        onGrabSuccess(null)
                    }
                    else -> {
                        isOpen = error is RedPacketHasGrabbed
                        // Other failures only show a toast, and the dialog stays open so the user
                        // can retry.
                        result.toast()
                    }
                }
            }
        }
    }

    private fun onGrabSuccess(redPacketGrabInfo: RedPacketGrabRecord?) {
        val context = activity ?: return
        val redPacketInfo = redPacketInfo ?: return
        // Shared with the already-grabbed case, where redPacketGrabInfo is null.
        Router.createRequest(context, "/game/grab_result").apply {
            intent.putExtra("extra_red_packet_info", redPacketInfo)
            intent.putExtra("extra_room_id", roomId)
            intent.putExtra("extra_red_packet_grab_info", redPacketGrabInfo)
        }.route()
    }

    private fun onGrabComplete() = binding.run {
        // Shows the completed content and hides the grab content, so only one of the two panels is
        // visible.
        clGrabCompleteContent.isVisible = true
        clGrabContent.isVisible = false
    }
}
