/*
 * Shows a centered popup for a weekly couple completion notice and its reward items. The user can
 * close it or open the couple weekly page. The caller must set cpNotify before initViews runs,
 * because it is read only once there. If cpNotify is null, only the two buttons are wired.
 * resetWindowAttributes sizes and dims the window.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.databinding.DialogCoupleComplianceRewardBinding
import binding.NetworkImageTextBinding
import com.lanlatix.weparty.module.couple.data.CoupleWeeklyCompleteNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import app.ui.visibility.findActivity

class CoupleComplianceRewardDialog : BaseDialogFragment(R.layout.dialog_couple_compliance_reward) {

    private val binding: DialogCoupleComplianceRewardBinding by viewBinding(DialogCoupleComplianceRewardBinding::bind)

    /**
     * Null leaves the layout's default title and adds no reward rows.
     */
    var cpNotify: CoupleWeeklyCompleteNotify? = null

    companion object {
    }

    override fun initViews() {
        super.initViews()
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // If no activity is found from the view, the click does nothing and the dialog stays
            // open.
            val activity = binding.root.findActivity() ?: return@setOnClickListener
            // Routes for the current user's own uid with index 2, then dismisses.
            Router.createRequest(activity, "/couple_week").apply {
                intent.putExtra("extra_uid", ProfileModule.getSelfUid())
                intent.putExtra("extra_index", 2)
            }.route()
            dismiss()
        }
        val notify = cpNotify ?: return
        binding.tvTitle2.text = notify.content
        // A null list stops after the title is set. Null entries inside the list are skipped
        // below.
        val items = notify.rewardItems  ?: return

        items.forEach { reward ->
            if (reward == null) return@forEach
            // Each row is attached straight to llMain, so rows stack in list order. For example,
            // num 3 shows "*3".
            val itemBinding = NetworkImageTextBinding.inflate(LayoutInflater.from(context), binding.llMain, true)
            itemBinding.tvName.text = "*${reward.num}"
            itemBinding.ivMain.setImageUrl(reward.rewardResourceUrl)

        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 303dp converted to pixels, and the height wraps the content.
        window.setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        // 0.7 dims the screen behind the dialog to 70 percent.
        attr.dimAmount = 0.7f
        window.attributes = attr
    }
}
