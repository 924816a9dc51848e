/*
 * Shows a fixed-size, centered rule dialog. Its text is built from a round count that the router
 * injects from the arguments in onCreate. The close button only dismisses the dialog, and the
 * window uses a transparent background over a 0.7 dim.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRocketRuleBinding
import resource.ResourceUtils as StringResources

class RocketRuleDialog : BaseDialogFragment(R.layout.dialog_rocket_rule) {
    private val binding: DialogRocketRuleBinding by viewBinding(DialogRocketRuleBinding::bind)

    /**
     * Overwritten in onCreate from "extra_total_round"; it stays 0 when there are no arguments and
     * no usable value.
     */
    var rocketRoundNum = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        // The round count is passed as a format argument of the rule string, so a changed count
        // changes the rendered rule text.
        binding.tvRule.text = StringResources.getString(R.string.game_rocket_help_1, rocketRoundNum)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The dialog is a fixed 310 by 404 dp box, converted to pixels for the current screen
        // density, whatever the content size.
        window.setLayout(ScreenUtil.dpToPx(310f), ScreenUtil.dpToPx(404f))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
