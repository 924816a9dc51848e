/*
 * Shows a reward preview dialog that takes a reward name and image URL from fragment arguments.
 * onCreate reads these into two public fields, and a caller may also set them. initViews uses the
 * fields to show or hide the title row and load the image. resetWindowAttributes makes the window
 * full-screen, transparent, top-aligned and dimmed.
 */
package com.lanlatix.weparty.level

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import databinding.DialogLevelRewardPreviewBinding
import extension.applyGradientOnLayout
import app.ui.visibility.hide
import app.ui.visibility.show
import resource.color as getColor

class LevelRewardPreviewDialog : BaseDialogFragment(R.layout.dialog_level_reward_preview) {
    override val fgTag = TAG
    /**
     * Outside touches never cancel the dialog; the ivClose button calls dismiss().
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    companion object {
        const val TAG = "LevelRewardPreviewDialog"
    }

    private val binding by viewBinding(DialogLevelRewardPreviewBinding::bind)

    var rewardName: String? = null

    var imgUrl: String? = null

    override fun initViews() {
        // A null or empty name hides the title text and both side images together, so the
        // decorations never show without text.
        if (rewardName.isNullOrEmpty()) {
            binding.tvTitle.hide()
            binding.ivTitleLeft.hide()
            binding.ivTitleRight.hide()
        } else {
            binding.tvTitle.show()
            binding.ivTitleLeft.show()
            binding.ivTitleRight.show()
            binding.tvTitle.text = rewardName
            // The gradient runs across the title text from the first colour at stop 0 to the
            // second at stop 1.
            binding.tvTitle.applyGradientOnLayout(
                colors = listOf(
                    getColor(com.lanlatix.weparty.R.color.color_FFFFD598),
                    getColor(com.lanlatix.weparty.R.color.color_FFFFF3DB)
                ),
                listOf(0f, 1f)
            )
        }
        binding.ivImg.setImageURI(imgUrl)
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
        // A missing key or missing arguments sets the field to null, replacing any value assigned
        // before onCreate.
        rewardName = arguments?.getString("key_reward_name")
        imgUrl = arguments?.getString("key_reward_img")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        params.gravity = Gravity.TOP
        // The background drawable is transparent, so the 0.85 dim is what darkens the screen
        // behind the layout.
        params.dimAmount = 0.85f
        window.attributes = params
    }
}
