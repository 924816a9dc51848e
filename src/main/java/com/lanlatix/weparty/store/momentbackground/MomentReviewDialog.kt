/*
 * A full-screen dialog that previews a moment background's animation and, in scene 1, lets the
 * user use or stop using it. setCancelable(false) and blockBackEvent stop it being cancelled by
 * the usual dialog routes, so the close icon or a successful request dismisses it. onCreate fills
 * scene and isInUse through Router.inject, then reads goodsInfo from a parcelable extra. initViews
 * wires the close icon, sets the button state and starts the animation. A button tap sends a
 * request through the activity-scoped StoreViewModel, then either refreshes backpack data and
 * dismisses or shows a toast.
 */
package com.lanlatix.weparty.store.momentbackground

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.common.base.Result2
import app.common.base.lazyNone as lazyInit
import app.ui.binding2.AnimItemBinding
import callbacks2.PreviewListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.view.EffectSourceLoader
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.effect.dynamic.AnimExtraConfig
import toast.ToastUtils
import resource.ResourceUtils
import app.ui.visibility.show

class MomentReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_moment_bg_review), PreviewListener {
    private val binding: AnimItemBinding by viewBinding(MomentReviewDialogBinding2)
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }

    /**
     * Created on first access, which happens only after a successful use request; callers use a
     * safe call on the result.
     */
    internal val backpackViewModel by lazyInit {
        BackpackModule.observePackages(requireActivity())
    }

    /**
     * Filled from the arguments by Router.inject; they stay null when there are no arguments.
     */
    var scene: Int? = null
    override var goodsInfo: StoreGoodsInfo? = null
    var isInUse: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before goodsInfo is read, and sets the scene and isInUse values that updateUseBtn
        // reads.
        Router.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        this.blockBackEvent()
    }

    override fun initViews() {
        super.initViews()
        binding.icon.setOnClickListener {
            dismiss()
        }
        updateUseBtn()
        binding.animation.config = AnimExtraConfig(loop = -1)
        binding.animation.apply {
            // With a null goodsInfo or resUrl, no file is set.
            goodsInfo?.resUrl?.let { url -> setFile(url, null, null) }
        }
    }

    private fun updateUseBtn() {
        // A null goodsInfo also passes, since null != 0L; only an id of exactly 0 skips the
        // button.
        if (goodsInfo?.id != 0L) {
            // The use button is only offered in scene 1.
            if (scene == 1) {
                binding.container.show()
                // A null isInUse counts as not in use and shows the use label.
                if (isInUse == true) {
                    binding.container.setBackgroundResource(R.drawable.common_stroke_white_radius_18)
                    binding.label.text = ResourceUtils.getString(R.string.common_using)
                    binding.label.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
                } else {
                    binding.container.setBackgroundResource(R.drawable.common_app_color_radius_18)
                    binding.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.label.text = ResourceUtils.getString(R.string.common_use)
                    binding.label.setTextColor(ResourceUtils.getColor(R.color.white))
                }
                binding.container.setOnClickListener {
                    // Toggles the state: when in use it sends NO_USE, otherwise USE.
                    val opType = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                    goodsInfo?.run {
                        // Each tap starts a new observation, tied to the view lifecycle.
                        storeViewModel.useGood(id, opType).observe(viewLifecycleOwner) {
                            if (it is Result2.Success) {
                                // Both the full and the in-use backpack lists are reloaded before
                                // closing.
                                backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                                dismiss()
                            } else {
                                ToastUtils.show(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun startPreview(fm: FragmentManager) {
        show(fm, "MomentReviewDialog")
    }
}
