/*
 * Shows a full-screen preview of a store item's image or animation and, for items with a non-zero
 * id, a button that switches whether the user is using it. onCreate takes the goods info from the
 * fragment arguments, and initViews then picks a renderer from the URL's extension, styles the
 * button from isInUse, and shows the user's own avatar for mic voiceprint goods. A button press
 * asks the activity-scoped store view model to use or stop using the item. On success the backpack
 * lists are reloaded and the dialog closes; on any other result a toast is shown instead.
 */
package com.lanlatix.weparty.store.othergoods

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.effect.dynamic.AnimExtraConfig
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import databinding.DialogOtherGoodsReviewBinding
import callbacks2.PreviewListener
import resource.color
import resource.string
import toast.showToast
import com.lanlatix.weparty.effect.EffectPreview.Companion.setUrlWithDefaults
import app.common.base.Result2 as Result
import app.common.base.lazyNone as fastLazy
import app.ui.visibility.hide
import app.ui.visibility.visible

class OtherGoodsReviewDialog : BaseDialogFragment(R.layout.dialog_other_goods_review), PreviewListener {

    private val binding by viewBinding(DialogOtherGoodsReviewBinding::bind)

    /**
     * Built on first access from the host activity; the success handler calls it through a null
     * check, so a null result only skips the backpack refresh.
     */
    private val backpackViewModel by fastLazy { BackpackModule.observePackages(requireActivity()) }

    /**
     * Scoped to the activity, so this dialog shares the store view model with other fragments of
     * the same activity.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    override var goodsInfo: StoreGoodsInfo? = null
    /**
     * Fallback URLs used only when goodsInfo is null or lacks the matching URL; an isInUse of null
     * is treated as not in use.
     */
    var resourceUrl: String? = null
    var dynamicUrl: String? = null
    var isInUse: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // This overwrites goodsInfo, leaving it null when there are no arguments or no parcel
        // under this key.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        playMedalReview()
        updateUseBtn()
        goodsInfo?.takeIf { it.goodsType == StoreGoodType.MIC_VOICEPRINT.type }?.let {
            binding.ivAvatar.visible()
            binding.ivAvatar.setImageUrl(ProfileModule.getSelfInfo()?.url)
        }
    }

    /**
     * Example: with no dynamic URL and resUrl "a.png", url becomes "a.png" and goes to the plain
     * image view, while "b.mp4" goes to the effect view. Any other ending, including an empty
     * string, closes the dialog. The extension match is case-sensitive.
     */
    private fun playMedalReview() {
        val info = goodsInfo
        var url = info?.dynamicResourceUrl ?: dynamicUrl
        val imgUrl = info?.resUrl ?: resourceUrl
        // Fall back to the static resource when there is no dynamic one
        if (url.isNullOrEmpty()) {
            url = imgUrl
        }
        // url is null only when the dynamic URL is null or empty and no static URL exists either.
        if (url == null) {
            dismiss()
            return
        }
        if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg")) {
            binding.effectView.hide()
            binding.ivImg.visible()
            binding.ivImg.setImageUrl(url)
        } else {
            if (url.endsWith(".svga") || url.endsWith(".mp4") || url.endsWith(".webp")) {
                binding.ivEffect.visible()
                binding.effectView.hide()
                binding.ivImg.hide()
                binding.ivEffect.setUrlWithDefaults(url, animExtraConfig = AnimExtraConfig(-1))
            } else {
                dismiss()
            }
        }
    }

    private fun updateUseBtn() {
        // The use button is shown only when there is goods info with a non-zero id.
        if (goodsInfo != null && goodsInfo?.id != 0L) {
            binding.clUse.visible()
            if (isInUse == true) {
                binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_stroke_white_radius_18)
                binding.tvUse.text = string(com.lanlatix.weparty.R.string.common_using)
                binding.tvUse.setTextColor(color(com.lanlatix.frame.commonui.R.color.white))
            } else {
                binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_color_radius_18)
                binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvUse.text = string(com.lanlatix.weparty.R.string.common_use)
                binding.tvUse.setTextColor(color(com.lanlatix.weparty.R.color.white))
            }
            binding.clUse.setOnClickListener {
                // Chosen at tap time, so the request always goes against the state the button was
                // drawn with.
                val type = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                val viewModel = storeViewModel
                goodsInfo?.run {
                    // Bound to the view lifecycle, so the result is dropped once the view is
                    // destroyed; each tap registers a new observer.
                    viewModel.useGood(id, type).observe(viewLifecycleOwner) { v ->
                        if (v is Result.Success) {
                            // Both the full backpack and the in-use list are reloaded so that
                            // other screens reflect the change before this dialog closes.
                            backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                            dismiss()
                        } else {
                            showToast(v)
                        }
                    }
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params: WindowManager.LayoutParams = window.attributes
        params.dimAmount = 0.7f
        window.attributes = params
        // With the dialog non-cancellable, a back press or an outside tap does not close it; the
        // close icon or a successful use does.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Shows this dialog itself under a fixed fragment tag, using the current arguments and
        // fields.
        show(fragmentManager, "RingReviewFragment")
    }
}
