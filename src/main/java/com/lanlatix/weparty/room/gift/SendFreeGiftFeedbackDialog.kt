package com.lanlatix.weparty.room.gift

import androidx.lifecycle.lifecycleScope
import app.common.base.Result2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.room.R
import kotlinx.coroutines.launch

/**
 * Offered a few seconds after the user gave a free gift in the room: the free gift's return gift
 * ([giftId]) can be sent back to the receiver ([toUid]) with one tap. Opened by RoomGiftComp and
 * by the route "/room/freeGiftFeedback" (extra_gift_id, extra_to_uid).
 */
class SendFreeGiftFeedbackDialog : BaseDialogFragment(R.layout.dialog_free_gift_feedback) {

    var giftId: Long = 0L
    var toUid: Long = 0L

    /** The return gift, once the gift module has it. */
    private var gift: GiftInfo? = null

    override val fgTag: String get() = "SendFreeGiftFeedbackDialog"

    override fun initViews() {
        Router.inject(this)
        val root = requireView()
        root.findViewById<android.view.View>(R.id.iv_close).setOnClickListener { dismiss() }
        root.findViewById<android.view.View>(R.id.tv_send).setOnClickListener { sendBack() }
    }

    override fun loadData() {
        if (giftId == 0L || toUid == 0L) {
            dismiss()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = GiftModule.fetchGiftInfo(giftId)
            if (result is Result2.Success) {
                gift = result.data
                view?.findViewById<NetworkImageView>(R.id.iv_gift)?.setImageUrl(result.data.iconUrl)
            } else {
                // Without the gift there is nothing to send back.
                dismiss()
            }
        }
    }

    private fun sendBack() {
        val gift = gift ?: return
        GiftModule.getGiftViewModel(requireActivity())?.sendGift(setOf(toUid), gift, 1, FromScene.IN_ROOM.scene)
        dismiss()
    }
}
