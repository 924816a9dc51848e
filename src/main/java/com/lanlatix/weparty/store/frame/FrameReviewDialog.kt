/*
 * Shows a dialog that previews a store avatar frame on a user's avatar and, when the frame has a
 * price, lets the user buy it. onCreate reads the goods info and user id from the fragment
 * arguments. initViews then uses the price to choose one of two avatar and frame slot pairs,
 * starts the frame animation through playFrameReview, fills in the remaining-days label and wires
 * up the buy button. A purchase goes through a confirmation dialog and then
 * StoreViewModel.buyGood, and the observed result leads to a success message, an error, or the
 * recharge dialog.
 */
package com.lanlatix.weparty.store.frame

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import callbacks2.PreviewListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.setDrawableLeft
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.DialogFrameReviewBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.util.showBuySuccessDialog
import com.lanlatix.weparty.store.util.showConfirmBuyDialog
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.qmuiteam.qmui.widget.QMUILoadingView
import resource.color as getColor
import app.common.base.Result2
import toast.showError
import toast.showToast
import app.ui.visibility.hide
import app.ui.visibility.show

class FrameReviewDialog : BaseDialogFragment(R.layout.dialog_frame_review), PreviewListener {

    /**
     * Never reassigned, so getCancelable always reports false.
     */
    private var cancelable: Boolean = false

    private val binding by viewBinding(DialogFrameReviewBinding::bind)

    override var goodsInfo: StoreGoodsInfo? = null

    /**
     * Stays 0 when the arguments carry no "/medal_review_uid" entry, and then isSelf is true only
     * if getSelfUid also returns 0.
     */
    private var userUid: Long = 0L

    private fun isSelf() = userUid == ProfileModule.getSelfUid()

    /**
     * Scoped to the hosting activity, so this dialog shares the StoreViewModel instance with other
     * fragments of that activity.
     */
    private val storeViewModel: StoreViewModel by activityViewModels {
        StoreViewModelFactory()
    }

    /**
     * Starts at -1 and is replaced from goodsInfo in initViews. Its sign picks the paid or free
     * layout.
     */
    private var goldCoins = -1L

    override fun getCancelable(): Boolean {
        return cancelable
    }

    override fun initViews() {
        super.initViews()
        // Without goods info there is nothing to preview, so the dialog closes before any view is
        // bound.
        val goodsInfo = goodsInfo ?: run {
            dismiss()
            return
        }
        binding.ivClose.setOnClickListener { dismiss() }
        goldCoins = goodsInfo.goldCoins
        val dynamicResourceUrl = goodsInfo.dynamicResourceUrl
        val resUrl = dynamicResourceUrl.ifEmpty { goodsInfo.resUrl }
        val scaleRatio = goodsInfo.scaleRatio
        val extraConfig = goodsInfo.extraConfig
        val newDynamicResourceUrl = goodsInfo.newDynamicResourceUrl
        val newAnimType = goodsInfo.newAnimType
        val decor = AvatarFrame(resUrl, scaleRatio, extraConfig, newDynamicResourceUrl, newAnimType)
        // A price of zero or below counts as free, so -1 or 0 both take the free branch.
        if (goldCoins > 0) {
            binding.tvPrice.text = goldCoins.toString()
            // Own profile data is used for the viewer's uid. Any other uid goes through
            // getUserInfo, and a null result passes a null URL.
            binding.ivAvatar.setImageUrl(if (isSelf()) ProfileModule.getSelfInfo()?.url else ProfileModule.getUserInfo(userUid)?.url)
            playFrameReview(binding.svgaFrame, decor, binding.vLoading1)
        } else {
            // Free frames have no price or buy button and preview on the second avatar slot
            binding.tvPrice.hide()
            binding.btnBuy.hide()

            binding.ivAvatar.hide()
            binding.svgaFrame.hide()
            binding.ivAvatar2.show()
            binding.svgaFrame2.show()
            binding.ivAvatar2.setImageUrl(if (isSelf()) ProfileModule.getSelfInfo()?.url else ProfileModule.getUserInfo(userUid)?.url)
            playFrameReview(binding.svgaFrame2, decor, binding.vLoading2)
        }

        // Remaining validity shown in days
        val goodType = StoreGoodType.FRAME
        binding.tvRemainTime.let { nameView ->
            val validPeriod = goodsInfo.validPeriod * 1000L
            // A period of zero or below clears both the text and the clock icon, so nothing shows
            // for it.
            if (validPeriod <= 0) {
                nameView.text = ""
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                var clockDrawableRes = com.lanlatix.frame.commonui.R.drawable.common_clock_grey_30_ic
                if (goodType.type == StoreGoodType.THEME.type) {
                    clockDrawableRes = com.lanlatix.frame.commonui.R.drawable.common_clock_white_30_ic
                    nameView.setTextColor(getColor(com.lanlatix.weparty.R.color.white))
                }
                nameView.setDrawableLeft(clockDrawableRes)
                val days2Time = DateTimeUtils.toDaysCeil(validPeriod)
                nameView.text = resource.getString(com.lanlatix.frame.commonui.R.string.commonui_days, days2Time)
            }
        }

        binding.btnBuy.setOnClickListener {
            // The purchase request is sent only from the confirm callback, never by the button tap
            // alone.
            showConfirmBuyDialog(goodsInfo,
                childFragmentManager,
                CommonThemeColor.WHITE) {
                // Observed with viewLifecycleOwner, so results that arrive after the dialog's view
                // is destroyed are not delivered here.
                storeViewModel.buyGood(goodsInfo.goodsType, goodsInfo.id, goodsInfo.goldCoins).observe(viewLifecycleOwner) {
                    when (it) {
                        is Result2.Success -> {
                            // A positive parentId shows the send-success toast in place of the
                            // buy-success dialog.
                            if (goodsInfo.parentId > 0) {
                                showToast(R.string.store_send_success, Toast.LENGTH_SHORT)
                            } else {
                                showBuySuccessDialog(goodsInfo, childFragmentManager)
                            }
                        }
                        else -> {
                            // Every non-success result shows its error first. A Failed with
                            // CurrencyNotSufficientError also opens the recharge dialog.
                            it.showError()
                            if (it is Result2.Failed && it.error is CurrencyNotSufficientError) {
                                // Leaves only the observer lambda, skipping the recharge dialog
                                // when the fragment is no longer attached to an activity.
                                val activity = activity ?: return@observe
                                val fm = activity.supportFragmentManager
                                WalletModule.showRechargeDialog(activity, fm)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view until the first start or error callback. The listener is attached
     * before setDecorItem, so it is in place when that item begins to play.
     */
    private fun playFrameReview(view: AvatarFrameView, decor: AvatarFrame, loading: QMUILoadingView) {
        loading.show()
        view.setListener(object : EffectPlayListener {
            override fun onPlayStart() {
                // The preview statistic is reported before the readiness check, so it is sent even
                // when the fragment is no longer ready.
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnValue.set(StoreStatEvent.Btn.PREVIEW)
                    // 预览效果
                    previewResultValue.set(CommonEventValue.Result.SUCCESS)
                    report()
                }
                // Skips touching views once the fragment is no longer ready, for example after it
                // has been dismissed.
                if (!isFragmentReady()) return
                loading.hide()
            }

            override fun onPlayEnd() {

            }

            override fun onError(errorCode: String) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnValue.set(StoreStatEvent.Btn.PREVIEW)
                    // 预览效果
                    previewResultValue.set(CommonEventValue.Result.FAILED)
                    report()
                }
                if (!isFragmentReady()) return
                loading.hide()
            }
        })
        // Builds a fresh AvatarFrameDecor from the same five values taken from the AvatarFrame.
        view.setDecorItem(AvatarFrameDecor(decor.url, decor.scaleRatio, decor.extraConfig, decor.newDynamicResourceUrl, decor.newAnimType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before initViews runs. A missing key leaves goodsInfo null, and
        // initViews then dismisses the dialog.
        goodsInfo = arguments?.getParcelable("extra_good_info")
        userUid = arguments?.getLong("/medal_review_uid") ?: 0L
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303dp converted to pixels, with the height wrapping the content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own shape show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Together with getCancelable returning false, this means the dialog closes only through
        // the close button or dismiss.
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The tag passed here is the tag under which the dialog is added to the given
        // FragmentManager.
        show(fragmentManager, "FrameReviewFragment")
    }
}
