/*
 * Shows a full-screen, dimmed dialog for a limited-time gift, with its preview image and an
 * optional experience-multiplier subtitle. The gift data is injected from the fragment arguments
 * in onCreate, before the view exists, so initViews can read it. Pressing send looks up the gift
 * panel through the router, shows it and closes this dialog.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRocketLimitTimeGifitBinding
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import resource.ResourceUtils as StringResources

class RocketLimitTimeGiftDialog: BaseDialogFragment(R.layout.dialog_rocket_limit_time_gifit) {
    private val binding: DialogRocketLimitTimeGifitBinding by viewBinding(DialogRocketLimitTimeGifitBinding::bind)
    /**
     * Filled by Router.inject in onCreate; it stays null when the arguments lack a valid gift, and
     * the view then shows no subtitle.
     */
    var giftInfo: RoomLimitTimeGiftData? = null
    /**
     * Backs getCanceledOnTouchOutside; while it is false, a tap outside the dialog does not close
     * it.
     */
    private var canceledOnTouchOutside: Boolean = false

    override fun getCanceledOnTouchOutside(): Boolean = canceledOnTouchOutside

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        super.initViews()
        // A null gift or a null multiplier counts as 0. Any value of 0 or less clears the
        // subtitle. A value such as 3 fills the format string with "3".
        val expAddMultiple = giftInfo?.expAddMultiple ?: 0L
        if (expAddMultiple <= 0L) {
            binding.tvSubTitle.text = null
        } else {
            binding.tvSubTitle.text = StringResources.getString(R.string.game_rocket_limit_gift_desc,
                expAddMultiple.toString())
        }
        binding.apply {
            ivLimitTimeGift.setImageUrl(giftInfo?.previewUrl)
            sendBtn.setOnClickListener {
                // The lookup is a nullable cast, so if no panel is registered under this path
                // nothing is shown, but the dialog still closes. The parent's fragment manager is
                // used because this dialog is dismissed right after.
                val fragment = Router.getService("/room/send_gift_panel") as BaseDialogFragment?
                fragment?.show(parentFragmentManager, "SendGiftPanel")
                dismiss()
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The dialog is pinned to the top and covers the whole screen. The transparent background
        // lets only the layout's own shapes show over the 0.6 dim.
        window.attributes = window.attributes.apply {
            gravity = Gravity.TOP
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = 0.6f
        }.also {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
