/*
 * Previews a car entry effect for one store item in a full-screen dialog. onCreate reads the item
 * from the arguments, and initViews then starts the preview and sets up the use button. The
 * preview combines the item's effect resources with the current user's profile into a
 * RoomUserEnterAttr. It asks the welnonia view model to download the resources and hands the saved
 * file to the effect view as a CarEffectItem. A missing item, profile, download result or path
 * closes the dialog. The use button toggles use through StoreViewModel and refreshes the backpack
 * on success.
 */
package com.lanlatix.weparty.store.car

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import callbacks2.PreviewListener
import app.welnonia.car.CarEffectItem
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.welnonia.data.CarBannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.databinding.DialogCardReviewBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import backpackapi.BackpackViewModel2
import welnonia.WelnoNiaContract
import app.callback2.PlayerListener
import resource.ResourceUtils
import app.room2.RoomUserEnterAttr
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.R as ResourceR
import com.lanlatix.weparty.store.R as StoreR

class CarReviewDialog : BaseDialogFragment(StoreR.layout.dialog_card_review), PreviewListener {

    private val binding: DialogCardReviewBinding by viewBinding(DialogCardReviewBinding::bind)
    private val welnoNiaViewModel: WelnoNiaContract? by fastLazy { WelnoNiaModule.getWelnoNiaView(this) }
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }
    private val backpackViewModel: BackpackViewModel2? by fastLazy {
        BackpackModule.observePackages(requireActivity())
    }

    override var goodsInfo: StoreGoodsInfo? = null
    /**
     * Read only by updateUseBtn: a null isInUse counts as not in use, and any scene other than 1,
     * null included, keeps the button hidden.
     */
    var isInUse: Boolean? = null
    var scene: Int? = null

    /**
     * Both calls read goodsInfo, which onCreate fills from the "extra_good_info" argument.
     */
    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        playCarReview()
        updateUseBtn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // This replaces any goodsInfo set before creation and leaves it null when there are no
        // arguments, which makes playCarReview dismiss at once.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        // Dims the content behind the transparent full-screen window by 70 percent.
        params.dimAmount = 0.7f
        window.attributes = params
        // A non-cancelable dialog ignores outside touches, so it closes only through the close
        // button, the effect callbacks or the use action.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    private fun playCarReview() {
        val goodsInfo = goodsInfo
        val userInfo = ProfileModule.getSelfInfo()
        // Without an item or the user's own profile there is nothing to preview, so the dialog
        // closes.
        if (goodsInfo == null || userInfo == null) {
            dismiss()
            return
        }
        // The loading view stays visible until a usable effect file path arrives.
        binding.vLoading.show()
        val userEnterAttr = RoomUserEnterAttr(
            goodsInfo.dynamicResourceUrl,
            goodsInfo.newDynamicResourceUrl,
            goodsInfo.newAnimType,
            userInfo.level.toLong(),
            userInfo.vipLevel.toLong(),
            userInfo.sVipLevel,
            userInfo.name,
            userInfo.url
        )
        // The fourth argument is true only when TCEffectManager reports no license, and the
        // download runs at high priority because the user is waiting on it.
        welnoNiaViewModel?.downloadResource(userEnterAttr.userCarUrl,
            userEnterAttr.newUserCarUrl,
            userEnterAttr.newAnimType,
            !TCEffectManager.licensed,
            TaskPriority.HIGH)?.observe(viewLifecycleOwner) {
            // A failed download maps to null and falls through to dismiss below.
            val saveRes = when (it) {
                is Result2.Success -> it.data
                is Result2.Failed -> null
            }
            if (saveRes != null) {
                val path = saveRes.effectFile.use()
                // A null or empty path is treated like a failed download and closes the dialog.
                if (!path.isNullOrEmpty()) {
                    binding.vLoading.hide()
                    binding.effectView.addEntity(
                        CarEffectItem(
                            path,
                            userEnterAttr = userEnterAttr,
                            animType = EffectAnimType.fromType(saveRes.animType),
                            bannerType = CarBannerType.NONE,
                            extraInfo = object : PlayerListener {
                                override fun onPlayStart() {
                                }

                                override fun onInfiniteLoop() {
                                }

                                override fun onComplete() {
                                    // Items with id 0 play once (loop is false) and close on
                                    // completion; nonzero ids loop. isFragmentReady guards against
                                    // dismissing a fragment that is already gone.
                                    if (isFragmentReady() && goodsInfo.id == 0L) {
                                        dismiss()
                                    }
                                    // The success event is reported whether or not the dialog was
                                    // dismissed.
                                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                        btnValue.set(StoreStatEvent.Btn.PREVIEW)
                                        previewResultValue.set(CommonEventValue.Result.SUCCESS)
                                    }.report()
                                }

                                override fun onError(errorCode: Int) {
                                    // Any playback error closes the dialog when possible and
                                    // reports a failed preview.
                                    if (isFragmentReady()) {
                                        dismiss()
                                    }
                                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                        btnValue.set(StoreStatEvent.Btn.PREVIEW)
                                        previewResultValue.set(CommonEventValue.Result.FAILED)
                                    }.report()
                                }
                            },
                            loop = goodsInfo.id != 0L
                        )
                    )
                } else {
                    dismiss()
                }
            } else {
               dismiss()
            }
        }
    }

    private fun updateUseBtn() {
        binding.clUse.hide()
        val goodsInfo = goodsInfo
        // The check passes when goodsInfo is null too, since null != 0L, so a null item with scene
        // 1 still shows the button; the click handler then returns before calling useGood.
        if (goodsInfo?.id != 0L && scene == 1) {
            binding.clUse.show()
            if (isInUse == true) {
                binding.clUse.setBackgroundResource(R.drawable.common_stroke_white_radius_18)
                binding.tvUse.text = ResourceUtils.getString(R.string.common_using)
                binding.tvUse.setTextColor(ResourceUtils.getColor(ResourceR.color.white))
            } else {
                binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
                // Only the not-in-use branch clears the text's compound drawables.
                binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvUse.text = ResourceUtils.getString(R.string.common_use)
                binding.tvUse.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            binding.clUse.setOnClickListener {
                // The click toggles the state: an item in use is sent NO_USE, anything else USE.
                val opType = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                storeViewModel.useGood(goodsInfo?.id ?: return@setOnClickListener, opType).observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        // Both backpack lists are refreshed before closing so other screens
                        // reflect the new usage; on failure the result is shown as a toast and the
                        // dialog stays open.
                        backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                        dismiss()
                    } else {
                        ToastUtils.show(it)
                    }
                }
            }
        }
    }

    /**
     * Shows this dialog under the tag "CarReviewFragment"; goodsInfo and the other fields must be
     * set before this call.
     */
    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "CarReviewFragment")
    }
}
