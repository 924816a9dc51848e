/*
 * Shows a full-screen reward dialog. In onCreate it reads a message id and a gift list from its
 * arguments. In initViews it titles the dialog with the current user's name, plays a muted
 * background video once, and lays the gifts out in an animated four-column grid. When the video
 * ends or fails, a still image fades in and the video view is hidden and stopped. The get button
 * opens the backpack route and dismisses, and a dismissal with a message id marks that message
 * handled with the level manager.
 */
package com.lanlatix.weparty.level

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterGridLayoutManger
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.level.adapter.GiftItemViewBinder
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.databinding.DialogBirthdayBagBinding
import com.lanlatix.weparty.level.manager.LevelResManager
import com.lanlatix.weparty.module.profile.ProfileModule
import decoration.GridSpacingItemDecoration
import applog.Logger
import resource.resColor
import resource.resString
import app.ui.visibility.gone
import viewext.setTextGradient
import app.ui.visibility.show

class BirthdayBagDialog : BaseDialogFragment(R.layout.dialog_birthday_bag) {
    var msgId: Long? = null

    var giftList: ArrayList<GiftItemData>? = null

    /**
     * It is never set to true here, so a tap outside the dialog never cancels it.
     */
    private var canceledOnTouchOutside = false

    private val myUserInfo by lazy {
        ProfileModule.getMyUserInfo()
    }

    private val binding by viewBinding(DialogBirthdayBagBinding::bind)

    private var listAdapter = MultiTypeListAdapter(null)

    companion object {
        private const val GIFT_SPAN = 4
    }

    private fun initData() {
        // When arguments exist but hold no id, getLong returns 0, so msgId is null only when there
        // are no arguments, and onDismiss then reports 0.
        msgId = arguments?.getLong("key_message_id")
        giftList = arguments?.getParcelableArrayList("key_reward_list")
    }

    private fun playVideoBg() {
        val filePath =
            storageService().fileStorage().resolve(toFilePath(LevelResManager.resConfig.birthdayBagVideo)).use()
        // With no resolved path, no listeners are attached and no video is started.
        if (filePath.isNullOrEmpty()) {
            return
        }
        binding.videoBg.setOnPreparedListener {
            try {
                it.isLooping = false
                it.start()
            } catch (e: Exception) {
                Logger.e("tag_effect_view_video", "play, MediaPlayer start exception:$e", null)
                stopPlayVideoBg()
                showVideoBgImg()
            }
        }
        binding.videoBg.setOnErrorListener { _, what, extra ->
            Logger.e("tag_effect_view_video", "play error:$what,$extra", null)
            stopPlayVideoBg()
            showVideoBgImg()
            false
        }
        binding.videoBg.setOnCompletionListener {
            showVideoBgImg()
        }
        binding.videoBg.setMute(true)
        binding.videoBg.setVideoPath(filePath)

        binding.videoBg.alpha = 1f
        binding.videoBg.show()
    }

    private fun showVideoBgImg() {
        binding.ivVideoBg.show()
        // Alpha starts at 0 so the image fades in over 1500 ms, while scale animates to 1 from
        // whatever the layout set.
        binding.ivVideoBg.alpha = 0f
        binding.ivVideoBg.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1500)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The animation can end after the fragment's view is gone, and this guard
                    // keeps the callback from touching the binding then.
                    if (!isFragmentAlive()) return
                    binding.videoBg.gone()
                    stopPlayVideoBg()
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (!isFragmentAlive()) return
                    binding.videoBg.gone()
                    stopPlayVideoBg()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * Clearing the listeners stops a late prepared, error or completion callback from restarting
     * playback or running the fade again.
     */
    private fun stopPlayVideoBg() {
        binding.videoBg.stopPlay()
        binding.videoBg.setOnPreparedListener(null)
        binding.videoBg.setOnErrorListener(null)
        binding.videoBg.setOnCompletionListener(null)
    }

    override fun getCanceledOnTouchOutside() = canceledOnTouchOutside

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text =
            resString(R.string.level_birthday_bag_title, this.myUserInfo?.name ?: "")
        binding.tvTitle.setTextGradient(
            colors = listOf(
                resColor(com.lanlatix.weparty.R.color.color_FFFFD598),
                resColor(com.lanlatix.weparty.R.color.color_FFFFF3DB)
            ),
            positions = listOf(0.0f, 1.0f)
        )

        playVideoBg()

        binding.rvGifts.apply {
            listAdapter.register(GiftItemData::class.java, GiftItemViewBinder())
            adapter = this@BirthdayBagDialog.listAdapter
            layoutManager = CenterGridLayoutManger(GIFT_SPAN)
            addItemDecoration(
                GridSpacingItemDecoration(
                    false,
                    GIFT_SPAN,
                    10f.dp,
                    6f.dp,
                )
            )
            // The layout animation is set before the items arrive, and scheduleLayoutAnimation
            // then makes the gifts animate in on the next layout pass.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.birthday_bag_gift_anim)
            listAdapter.setItems(
                giftList?.toList() ?: emptyList()
            )
            listAdapter.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }

        binding.tvGet.setOnClickListener {
            // The route opens only while attached to an activity, but the dialog is dismissed
            // either way.
            activity?.let {
                Router.createRequest(it, "/backpack").route()
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog window exists, and the arguments are read
        // before the views that use giftList are built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
        initData()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        msgId?.let {
            com.lanlatix.weparty.level.manager.getLevelManager().markMessageHandled(it)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The window fills the screen with a transparent background and is anchored to the top,
        // with the content behind dimmed to 70%.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.TOP
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
