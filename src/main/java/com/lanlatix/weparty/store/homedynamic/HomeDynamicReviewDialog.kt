/*
 * Shows a full-screen, non-cancelable preview of a store goods item with its animations and a
 * use/stop-using button. onCreate takes goodsInfo from the fragment arguments, and initViews then
 * shows the loading view, wires the close icon, builds the use button and starts playAnim.
 * playAnim fetches the current user's info; on success it hides the loading view, plays the frame
 * animation with the user's name as text, and plays the entry animation. The button sends a use or
 * stop-using request through the activity's StoreViewModel; on success it refreshes the backpack
 * and dismisses.
 */
package com.lanlatix.weparty.store.homedynamic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.ui.binding11.AnimLoadingBinding
import kotlinx.coroutines.launch
import callbacks2.PreviewListener
import resource.ResourceUtils
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class HomeDynamicReviewDialog : BaseDialogFragment(R.layout.dialog_home_dynamic_review),
    PreviewListener {

    companion object {
        /**
         * Key of the frame animation's text slot that receives the user's name.
         */
        private const val KEY_USER_NAME_SVGA = "text1"

        /**
         * Stored as Float but passed to DynamicAnimText as Int.
         */
        private const val DEFAULT_TEXT_SIZE = 20f
    }

    private val binding: AnimLoadingBinding by viewBinding(DialogBindingFunction)

    /**
     * Scoped to the activity, so this dialog shares the instance with the activity and its other
     * fragments.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    /**
     * Created on first access, which here is only inside the use-button result handler.
     */
    private val backpackViewModel by createLazy { BackpackModule.observePackages(requireActivity()) }

    /**
     * Overrides PreviewListener; onCreate replaces it only if the arguments hold
     * "extra_good_info", so a value assigned before showing survives otherwise.
     */
    override var goodsInfo: StoreGoodsInfo? = null
    var scene: Int? = null
    var isInUse: Boolean? = null

    /**
     * Set visible at the start of initViews and hidden only after a successful user fetch, so on a
     * failed fetch it stays visible.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun playAnim(enterUrl: String?, frameUrl: String?) {
        // Tied to the view lifecycle, so the coroutine is cancelled with the dialog's view before
        // it can touch the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Both animations wait on this fetch because the frame needs the user's name; a
            // non-Success result leaves both unplayed.
            val result = ProfileModule.getSelfUid().let { ProfileModule.fetchUserInfo(it, true, null) }
            if (result is Result2.Success) {
                // 取消下载loading
                showLoading(false)

                // 加载Anim框架
                if (frameUrl?.isNotEmpty() == true) {
                    binding.animView.setConfig(AnimExtraConfig(-1, scaleType = ImageView.ScaleType.MATRIX))
                    binding.animView.setFile(frameUrl, object : DynamicAnimSource {
                        // Supplies one entry, so only the "text1" slot gets the user's name, drawn
                        // in yellow.
                        override fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit) {
                            callback(
                                mapOf(
                                    KEY_USER_NAME_SVGA to DynamicAnimText(
                                        result.data.name,
                                        Color.YELLOW,
                                        "",
                                        DEFAULT_TEXT_SIZE.toInt(),
                                        true,
                                        100
                                    )
                                )
                            )
                        }

                        // No image slots are replaced; the callback still runs, with an empty map.
                        override fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                            callback(emptyMap())
                        }
                    }, null)
                }

                // The entry view is shown only when an entry URL exists; unlike the frame view it
                // is configured to autoplay and scales with FIT_XY.
                if (enterUrl?.isNotEmpty() == true) {
                    binding.secondAnimView.show()
                    binding.secondAnimView.setConfig(AnimExtraConfig(-1, scaleType = ImageView.ScaleType.FIT_XY, autoPlay = true))
                    binding.secondAnimView.setFile(enterUrl, null, null)
                }
            }
        }
    }

    private fun updateUseBtn() {
        // A null goodsInfo makes the id null, which is not 0L, so with scene 1 the button still
        // shows; with any other scene it keeps the layout's default visibility and gets no
        // listener.
        if (goodsInfo?.id != 0L && scene == 1) {
            binding.contentLayout.show()
            // A null isInUse is treated as not in use, here and in the click handler.
            if (isInUse == true) {
                binding.contentLayout.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_stroke_white_radius_18)
                binding.titleText.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_using)
                binding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
            } else {
                binding.contentLayout.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_color_radius_18)
                // 清除title的drawableLeft
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.titleText.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_use)
                binding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
            }


            // isInUse is read at click time, so the request type follows its current value; each
            // click sends a new request and registers a new observer.
            binding.contentLayout.setOnClickListener {
                val type = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                goodsInfo?.let {
                    storeViewModel.useGood(it.id, type).observe(viewLifecycleOwner) { result ->
                        if (result is Result2.Success) {
                            // Both backpack lists are reloaded before closing, so other screens
                            // see the new in-use state.
                            backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                            dismiss()
                        } else {
                            ToastUtils.handleResult(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * The loading view is shown before playAnim starts, because the fetch is asynchronous and only
     * its success hides it.
     */
    override fun initViews() {
        super.initViews()
        showLoading(true)

        binding.iconImage.setOnClickListener {
            dismiss()
        }

        // 更新使用按钮
        updateUseBtn()

        // The sub-resource URL feeds the entry animation and resUrl feeds the frame animation.
        playAnim(goodsInfo?.extraConfig?.subResourceUrl, goodsInfo?.resUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the arguments are read, so a goodsInfo found in the arguments wins
        // over any value set by injection.
        Router.inject(this)
        arguments?.getParcelable<StoreGoodsInfo>("extra_good_info")?.let { goodsInfo = it }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog can't be cancelled and back is blocked, so within this class it closes only
        // through the close icon or a successful use request.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Shows the dialog with a fixed tag, so callers can find it in the FragmentManager.
        show(fragmentManager, "HomeDynamicReviewDialog")
    }
}
