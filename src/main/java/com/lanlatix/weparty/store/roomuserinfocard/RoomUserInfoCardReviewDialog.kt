/*
 * Shows a full-screen, non-cancelable preview of a room user info card with the user's own avatar
 * and frame. The goods' resUrl is drawn as the border and extraConfig.subResourceUrl as the
 * background, each in an animation view or a static image view depending on file type. A use
 * button appears only for scene 1 and a goods id other than 0; clicking it asks StoreViewModel to
 * use or stop using the goods. On success it refreshes the backpack and dismisses. Callers must
 * set scene and isInUse before the views are built, because the button's state is read only once
 * in initViews.
 */
package com.lanlatix.weparty.store.roomuserinfocard

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.effect.dynamic.AnimExtraConfig
import callbacks2.PreviewListener
import com.lanlatix.frame.commonui.R as CommonUiR
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.R as StoreR
import com.lanlatix.weparty.store.databinding.DialogRoomUserInfoCardReviewBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone
import app.ui.visibility.hide
import ext.isMp4File
import ext.isSvgaFile
import ext.isTcmp4File
import app.ui.visibility.show
import resource.ResourceUtils
import toast.ToastUtils

class RoomUserInfoCardReviewDialog : BaseDialogFragment(StoreR.layout.dialog_room_user_info_card_review), PreviewListener {

    private val binding by viewBinding(DialogRoomUserInfoCardReviewBinding::bind)
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    /**
     * Can be null, so every use goes through a safe call.
     */
    private val backpackViewModel by lazyNone { BackpackModule.observePackages(requireActivity()) }
    /**
     * One shared config for the border's three animated types and for SVGA and TCMP4 backgrounds;
     * an MP4 background gets its own center-crop config instead.
     */
    private val config: AnimExtraConfig by lazyNone { AnimExtraConfig(-1) }
    /**
     * Replaced in onCreate from the "extra_good_info" argument, so it becomes null when that
     * argument is missing.
     */
    override var goodsInfo: StoreGoodsInfo? = null
    /**
     * Also read again on each click, so changing it later changes which operation the button
     * sends, but not its label.
     */
    var isInUse: Boolean? = null
    var scene: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Runs after Router.inject, so the argument value wins over anything injected into
        // goodsInfo.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        // Stops back-press and outside-touch cancellation. Within this class, only ivClose and a
        // successful use call dismiss the dialog.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun initViews() {
        super.initViews()
        // Loading stays visible until updateBorder or updateBackground hides it; each does so
        // whether or not its url is null or empty.
        showLoading(true)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // If getSelfInfo returns null, the avatar gets a null url and the frame is requested for
        // uid 0.
        ProfileModule.getSelfInfo().also {
            binding.ivAvatar.setImageUrl(it?.url)
            binding.svgaFrame.showAvatarFrame(it?.uid ?: 0L, false)
        }

        updateUseBtn()
        updateBorder(goodsInfo?.resUrl)
        updateBackground(goodsInfo?.extraConfig?.subResourceUrl)
    }

    /**
     * Checks run in order SVGA, MP4, TCMP4, then static image. For example, "bg.mp4" shows
     * bgAnimView with CENTER_CROP, and any unrecognized extension goes to bgImageView. The view
     * not chosen is not hidden here, so it keeps its layout visibility.
     */
    private fun updateBackground(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.bgImageView.hide()
            binding.bgAnimView.hide()
            showLoading(false)
            return
        }
        if (url.isSvgaFile()) {
            binding.bgAnimView.show()
            binding.bgAnimView.setConfig(config)
            binding.bgAnimView.setUrl(url)
        } else if (url.isMp4File()) {
            binding.bgAnimView.show()
            binding.bgAnimView.setConfig(AnimExtraConfig(-1, scaleType = ImageView.ScaleType.CENTER_CROP))
            binding.bgAnimView.setUrl(url)
        } else if (url.isTcmp4File()) {
            binding.bgAnimView.show()
            binding.bgAnimView.setConfig(config)
            binding.bgAnimView.setUrl(url)
        } else {
            binding.bgImageView.show()
            binding.bgImageView.setImageUrl(url)
        }
        showLoading(false)
    }

    /**
     * Uses the same dispatch as updateBackground, but all three animated types share config, so an
     * MP4 border is not center-cropped.
     */
    private fun updateBorder(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.imageView.hide()
            binding.animView.hide()
            showLoading(false)
            return
        }
        if (url.isSvgaFile()) {
            binding.animView.show()
            binding.animView.setConfig(config)
            binding.animView.setUrl(url)
        } else if (url.isMp4File()) {
            binding.animView.show()
            binding.animView.setConfig(config)
            binding.animView.setUrl(url)
        } else if (url.isTcmp4File()) {
            binding.animView.show()
            binding.animView.setConfig(config)
            binding.animView.setUrl(url)
        } else {
            binding.imageView.show()
            binding.imageView.setImageUrl(url)
        }
        showLoading(false)
    }

    private fun updateUseBtn() {
        // A null goodsInfo gives a null id, which is not 0L, so the button can still appear; its
        // click then does nothing because goodsInfo?.let skips the request.
        if (goodsInfo?.id != 0L) {
            // For any other scene, including null, clUse is never shown here and keeps its layout
            // visibility.
            if (scene != null && scene == 1) {
                binding.clUse.show()
                if (isInUse == true) {
                    binding.clUse.setBackgroundResource(R.drawable.common_stroke_white_radius_18)
                    binding.tvUse.apply {
                        text = ResourceUtils.getString(R.string.common_using)
                        setTextColor(ResourceUtils.getColor(CommonUiR.color.white))
                    }
                } else {
                    binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
                    // Compound drawables are cleared only in the not-in-use branch; the in-use
                    // branch leaves them as they are.
                    binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.tvUse.apply {
                        text = ResourceUtils.getString(R.string.common_use)
                        setTextColor(ResourceUtils.getColor(R.color.white))
                    }
                }
                binding.clUse.setOnClickListener {
                    val type = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
                    goodsInfo?.let { info ->
                        storeViewModel.useGood(info.id, type).observe(viewLifecycleOwner) {
                            when (it) {
                                is Result2.Success -> {
                                    // Refreshes both the full and the in-use backpack lists before
                                    // closing, so other screens see the new state. If
                                    // backpackViewModel is null, the refresh is skipped but the
                                    // dialog still closes.
                                    backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                                    dismiss()
                                }
                                else -> ToastUtils.showError(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            binding.vLoading.show()
        } else {
            binding.vLoading.hide()
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The fragment tag passed to show is "RoomMemberReviewDialog", not this class's name.
        show(fragmentManager, "RoomMemberReviewDialog")
    }
}
