/*
 * Shows a dialog for a new user's gift. It displays the first reward's image and an optional
 * count, the first coin amount, and a button that opens a room. In onCreate, Router.inject fills
 * newUserGift from the fragment arguments and marks the dialog as shown. initViews then reads that
 * field once to choose which views appear. The window size, position and dim level are set in
 * resetWindowAttributes.
 */
package com.lanlatix.weparty.operation.newusergift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentNewUserGiftBinding
import com.lanlatix.weparty.operation.datasource.local.OperationLocalService
import resource.color as getColor
import app.ui.visibility.applyVerticalGradient
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.show

class NewUserGiftDialog : BaseDialogFragment(R.layout.fragment_new_user_gift) {

    var newUserGift: NewUserGiftData? = null

    private val binding by viewBinding(FragmentNewUserGiftBinding::bind)
    override fun getCanceledOnTouchOutside() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // The flag is set as soon as the fragment is created, whether or not any gift data
        // arrived.
        OperationLocalService.instance.hasShowNewUserGiftDialog = true
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // The width is the smaller of 300dp and 78% of the screen width. For example, a 1080 px
        // screen at density 3 gives 900 px against 842 px, so the width is 842 px.
        val width = kotlin.math.min(
            ScreenUtil.dpToPx(300f),
            (ScreenUtil.getScreenWidth() * 0.78f).toInt()
        )
        window.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.applyVerticalGradient(
            listOf(
                com.lanlatix.weparty.R.color.color_FFFFFF.getColor(),
                com.lanlatix.weparty.R.color.color_FFFFDC7B.getColor()
            ),
            listOf(0f, 1f)
        )
        val newUserGiftData = newUserGift
        // Only the first reward and the first coin entry are used; any later entries are ignored.
        val reward = newUserGift?.rewards?.firstOrNull()
        val coinNum = newUserGift?.giftCoins?.firstOrNull()
        // The count label shows only when the reward reports it is expired. A missing reward hides
        // the label.
        if (reward?.isExpiredReward() == true) {
            binding.tvCount.show()
            binding.tvCount.text = reward.getCountDesc()
        } else {
            binding.tvCount.hide()
        }
        binding.ivGift.setImageUrl(reward?.rewardResourceUrl)
        // The coin label needs a positive amount. Zero, a negative amount or no entry hides it.
        if (coinNum != null && coinNum > 0) {
            binding.tvValue.show()
            binding.tvValue.setLeftDrawable(com.lanlatix.frame.commonui.R.drawable.common_coin_24_ic)
            binding.tvValue.text = "$coinNum"
        } else {
            binding.tvValue.hide()
        }
        val roomId = newUserGiftData?.roomId
        // A room id that is null or 0 counts as no room, and the go button is removed.
        if (roomId != null && roomId != 0L) {
            binding.tvGo.show()
            binding.tvGo.setOnClickListener {
                // If the fragment has no activity, no navigation happens, but the dialog is still
                // dismissed.
                activity?.let {
                    val navigator = Router.createRequest(it, "/room")
                    navigator.intent.putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(roomId, JoinRoomFrom.NEW_USER_GIFT_DIALOG.from)
                    )
                    navigator.route()
                }
                dismiss()
            }
        } else {
            binding.tvGo.gone()
        }
    }
}
