/*
 * Shows a full-screen avatar frame preview for a backpack item, drawn over the current user's own
 * avatar, with a button that starts or stops using the item. onCreate reads the goods info and a
 * user uid from the arguments. initViews then builds an AvatarFrame from that info, plays it
 * behind a loading spinner and sets up the use button. A play start or error reports a preview
 * statistics event and hides the spinner. A button tap sends a use or no-use request through the
 * activity-scoped StoreViewModel; on success it refreshes the backpack lists and closes, otherwise
 * it toasts the result.
 */
package com.lanlatix.weparty.store.frame

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import resutil.getColor
import resource.getString
import toast.toastResult as toast
import app.ui.visibility.hide
import app.ui.visibility.show
import callbacks2.PreviewListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.databinding.DialogBackpackFrameReviewBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.qmuiteam.qmui.widget.QMUILoadingView

class BackpackFrameReviewDialog :
    BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_backpack_frame_review),
    PreviewListener {

    private var userUid = 0L

    /**
     * Filled from ARG_GOODS_INFO in onCreate; if it is still null when views are set up, the
     * dialog dismisses itself.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    /**
     * 是否是使用中
     */
    var isInUse: Boolean? = null

    private val binding by viewBinding(DialogBackpackFrameReviewBinding::bind)

    /**
     * Scoped to the activity, so this dialog shares the store screen's instance; the factory is
     * used only if none exists yet.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> {
        StoreViewModelFactory()
    }

    /**
     * Created from the activity on first use; it is nullable, so the click handler calls it
     * through a safe call.
     */
    private val backpackViewModel by lazyNone {
        BackpackModule.observePackages(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        goodsInfo = arguments?.getParcelable(ARG_GOODS_INFO)
        // A missing uid falls back to 0; isSelf compares this value with the logged-in uid.
        userUid = arguments?.getLong(ARG_USER_UID) ?: 0L
    }

    /**
     * Holds -1 until initViews copies the goods' coin price.
     */
    private var goldCoins = -1L

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The full-size window with a transparent background lets the layout draw its own panel
        // over a 0.7 dim.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.dimAmount = 0.7f
        // Back presses and outside taps never close the dialog, so it closes only through ivClose
        // or a successful use request.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun initViews() {
        super.initViews()
        val info = goodsInfo ?: run {
            dismiss()
            return
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        goldCoins = info.goldCoins
        // An empty resUrl falls back to the dynamic resource, e.g. resUrl "" with
        // dynamicResourceUrl "a.svga" plays "a.svga".
        val resUrl = if (info.resUrl.isEmpty()) info.dynamicResourceUrl else info.resUrl
        val frame = AvatarFrame(resUrl, info.scaleRatio, info.extraConfig, info.newDynamicResourceUrl, info.newAnimType)
        // The avatar is always the logged-in user's own picture, whatever userUid holds.
        binding.ivAvatar.setImageUrl(ProfileModule.getSelfInfo()?.url)
        playFrameReview(binding.svgaFrame, frame, binding.vLoading1)
        updateUseBtn()
    }

    private fun isSelf(): Boolean {
        return userUid == ProfileModule.getSelfUid()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }

    private fun playFrameReview(view: AvatarFrameView, frame: AvatarFrame, loadingView: QMUILoadingView) {
        loadingView.show()
        // The listener is set before setDecorItem so that the start or error from loading this
        // decor reaches it.
        view.setListener(object : EffectPlayListener {
            override fun onPlayStart() {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnValue.set(StoreStatEvent.Btn.PREVIEW)
                    previewResultValue.set(CommonEventValue.Result.SUCCESS)
                    report()
                }
                // The statistic is reported even after the fragment is gone, but the spinner is
                // touched only while the fragment is ready.
                if (!isFragmentReady()) return
                loadingView.hide()
            }

            override fun onPlayEnd() = Unit
            override fun onError(errorCode: String) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnValue.set(StoreStatEvent.Btn.PREVIEW)
                    previewResultValue.set(CommonEventValue.Result.FAILED)
                    report()
                }
                if (!isFragmentReady()) return
                loadingView.hide()
            }
        })
        view.setDecorItem(
            AvatarFrameDecor(
                frame.url,
                frame.scaleRatio,
                frame.extraConfig,
                frame.newDynamicResourceUrl,
                frame.newAnimType
            )
        )
    }

    private fun updateUseBtn() {
        // The button is shown only for a non-zero goods id; with id 0 clUse keeps its layout
        // visibility and gets no click handler.
        if (goodsInfo?.id != 0L) {
            binding.clUse.show()
            // Only true counts as in use, so a null isInUse shows "use" and sends USE.
            if (isInUse == true) {
                binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_stroke_white_radius_18)
                binding.tvUse.text = com.lanlatix.weparty.R.string.common_using.getString()
                binding.tvUse.setTextColor(getColor(com.lanlatix.frame.commonui.R.color.white))
            } else {
                binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_color_radius_18)
                binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvUse.text = com.lanlatix.weparty.R.string.common_use.getString()
                binding.tvUse.setTextColor(getColor(com.lanlatix.weparty.R.color.white))
            }

            binding.clUse.setOnClickListener {
                // The operation is chosen at tap time, e.g. isInUse true sends NO_USE to stop
                // using the item.
                val opType = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                goodsInfo?.let { goods ->
                    storeViewModel.useGood(goods.id, opType).observe(viewLifecycleOwner) {
                        if (it is Result.Success) {
                            // Both the full backpack and the in-use list are reloaded before
                            // closing, so other screens see the new state.
                            backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                            dismiss()
                        } else {
                            it.toast()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Public so callers can put the goods into the arguments; onCreate reads both keys.
         */
        const val ARG_GOODS_INFO = "extra_good_info"
        private const val ARG_USER_UID = "/medal_review_uid"
    }

}
