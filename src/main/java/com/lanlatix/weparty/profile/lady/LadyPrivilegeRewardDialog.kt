/*
 * Shows a centered dialog telling the user how many fans the avatar reward brings, with a button
 * that opens the lady privilege web page. onCreate runs Router.inject, which copies
 * extra_fans_count from the arguments into rewardFansCount. initViews puts that count into the
 * description, and resetWindowAttributes sets the window's size and dimming.
 */
package com.lanlatix.weparty.profile.lady

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.profile.R
import app.profile.binding.FragmentLadyPrivilegeRewardBinding
import resource.ResourceUtils
import app.weburl.WebUrls

class LadyPrivilegeRewardDialog : BaseDialogFragment(R.layout.fragment_lady_privilege_reward) {

    private val binding by viewBinding(FragmentLadyPrivilegeRewardBinding::bind)

    /**
     * Stays null until injected, and initViews shows 10 in its place, so a null count produces the
     * reward string formatted with 10.
     */
    var rewardFansCount: Long? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()

        val firstDesc = ResourceUtils.getString(
            R.string.profile_lady_privilege_avatar_reward,
            rewardFansCount ?: 10L
        )
        val secondDesc = ResourceUtils.getString(
            R.string.profile_lady_privilege_more_desc
        )

        binding.tvRewardDesc.text = "$firstDesc\n$secondDesc"

        binding.btnLearnMore.setOnClickListener {
            // Does nothing if the dialog is no longer attached to an activity.
            Router.createRequest(activity ?: return@setOnClickListener, "/web/full_screen")
                .apply { intent.putExtra("extra_url", WebUrls.ladyUrl) }
                .route()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background means only the layout's own drawing shows around its
        // content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
