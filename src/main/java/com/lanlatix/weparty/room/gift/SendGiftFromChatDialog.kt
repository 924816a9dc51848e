/*
 * Shows a centred dialog that offers to send one gift to one user from chat. `onCreate` runs
 * `Router.inject`, and `loadData` then reads `giftId` and `toUid`. `loadData` fetches the gift and
 * the recipient's name. A click on send calls `sendGift` with the cached gift info.
 * `observeViewModel` listens for send results for this gift only: it dismisses on success, or
 * shows a toast on failure.
 */
package com.lanlatix.weparty.room.gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ScreenUtil
import app.ui.visibility.setDirectionalDrawable
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.DialogSendGiftFromChatBinding
import com.lanlatix.weparty.room.gift.viewmodel.GiftInfoViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import resource.ResourceUtils
import toast.showFailedToast
import app.ui.visibility.ViewVisibilityUtils
import app.ui.visibility.applyVerticalGradient
import kotlin.math.min

class SendGiftFromChatDialog : BottomDialogFragment(R.layout.dialog_send_gift_from_chat) {

    companion object {
        const val TAG = "SendGiftFromChatDialog"
    }

    /**
     * Tapping outside does not close the dialog, so only the close icon or a successful send
     * dismisses it.
     */
    override fun getCanceledOnTouchOutside(): Boolean
        = false

    override val fgTag: String = TAG

    private val binding by viewBinding(DialogSendGiftFromChatBinding::bind)
    private val giftInfoViewModel: GiftInfoViewModel by viewModels()
    /**
     * Both lazy view models are used with `?.`, so a null from the module leaves sending, or the
     * title loading, as a silent no-op.
     */
    private val giftViewModel by lazyNone { GiftModule.getGiftViewModel(this) }
    private val profileViewModel by lazyNone { ProfileModule.observeUserAlias(this) }
    private var giftInfo: GiftInfo? = null

    /**
     * Passed to `getGiftInfo`, and compared with the gift id in each send result.
     */
    var giftId: Long? = 0L

    /**
     * Null or 0 means there is no recipient, and a click on send then just dismisses the dialog.
     */
    var toUid: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener { dismiss() }

        // Sending stays disabled until the gift info has loaded
        binding.tvSend.isEnabled = false
        binding.tvSend.setOnClickListener {
            handleSendGift()
        }
    }

    private fun handleSendGift() {
        val uid = toUid
        if (uid == null || uid == 0L) {
            dismiss()
            return
        }
        // Sends a count of 1 to a single-element set of recipients, using whatever `giftInfo` the
        // observer last stored.
        giftViewModel?.sendGift(setOf(uid), giftInfo, 1, FromScene.IN_ROOM.scene)
    }

    override fun loadData() {
        super.loadData()
        // Each emission replaces the cached `giftInfo`. Only a non-null value enables sending, and
        // a later null hides the price but leaves the button's enabled state as it was.
        giftInfoViewModel.getGiftInfo(giftId).observe(this) { giftInfo ->
            this.giftInfo = giftInfo
            binding.ivGift.setImageUrl(giftInfo?.iconUrl)
            if (giftInfo != null) {
                ViewVisibilityUtils.show(binding.tvValue)
                binding.tvSend.isEnabled = true
                binding.tvValue.setDirectionalDrawable(ResourceUtils.getDrawable(com.lanlatix.frame.commonui.R.drawable.common_coin_24_ic))
                binding.tvValue.text = giftInfo.price.toString()
            } else {
                ViewVisibilityUtils.hide(binding.tvValue)
            }
        }
        // A null `toUid` is queried as 0. Any result other than `Success` gives an empty name, but
        // the title and gradient are still applied.
        profileViewModel?.loadUserStatus(toUid ?: 0L)?.observe(this) { result ->
            val userInfo = (result as? Result2.Success<UserInfo>)?.data
            val userName = userInfo?.name ?: ""
            binding.tvTitle.text = ResourceUtils.getString(
                R.string.room_chat_message_say_hi_gift_title, userName
            )
            // 应用渐变颜色
            binding.tvTitle.applyVerticalGradient(
                colors = listOf(
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFF),
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDC7B)
                ),
                positions = listOf(0f, 1f)
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.sendResultLiveData?.observe(this) { sendResult ->
            val giftRlt = sendResult ?: return@observe
            val gift = giftRlt.gift?.id
            // The result stream can carry sends of other gifts, so they are skipped: with `giftId`
            // 5, a result for gift 7 is ignored.
            if (gift != giftId) return@observe
            val result = giftRlt.res
            if (result is Result2.Success<*>) {
                dismiss()
            } else if (result is Result2.Failed) {
                // When currency is short, the recharge dialog opens and the failure toast below is
                // still shown.
                if (result.error is CurrencyNotSufficientError) {
                    activity?.let { activity ->
                        WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                    }
                }
                showFailedToast(result)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        val maxWidth = dpToPx(300f)
        // The width is the smaller of 300dp and 78% of the screen width. For example, a 1080px
        // screen gives 842px, which beats 900px (300dp at 3x density).
        val maxWidthByScreen = (ScreenUtil.getScreenWidth() * 0.78f).toInt()
        window.setLayout(min(maxWidth, maxWidthByScreen), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are assigned back to the window so that the centre gravity and 0.7 dim
        // take effect.
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
