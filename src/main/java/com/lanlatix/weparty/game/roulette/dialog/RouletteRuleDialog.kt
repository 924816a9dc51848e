/*
 * Shows the roulette rules in a centered dialog. In onCreate, Router injection may set
 * rouletteConfig from the dialog's arguments. initViews then joins three rule strings into one
 * text. The first string is formatted with the config's limit and a percentage derived from its
 * rebates. resetWindowAttributes fixes the window's animation, size, background and dim.
 */
package com.lanlatix.weparty.game.roulette.dialog

import resource.ResourceUtils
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
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRouletteRuleBinding
import com.lanlatix.weparty.module.game.data.RouletteConfigInfo

class RouletteRuleDialog : BaseDialogFragment(R.layout.dialog_roulette_rule) {

    private val binding: DialogRouletteRuleBinding by viewBinding(DialogRouletteRuleBinding::bind)

    /**
     * Read by initViews; when null there, the dialog dismisses itself and shows no rules.
     */
    var rouletteConfig: RouletteConfigInfo? = null

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // The close button is wired before this check, so it is set even when the missing config
        // causes an early return.
        val config = rouletteConfig ?: run {
            dismiss()
            return
        }
        // The percentage is what remains after both rebates, rounded to one decimal. For example,
        // officialRebate 0.05 and ownerRebate 0.1 give 0.85 × 1000, which rounds to 850; dividing
        // by 10.0 gives 85.0, shown as "85.0%".
        val rule = ResourceUtils.getString(
            R.string.game_rules_1,
            config.limitNum,
            (Math.round((1 - config.officialRebate - config.ownerRebate) * 100 * 10) / 10.0).toString() + "%"
        ) + "\n\n" + ResourceUtils.getString(R.string.game_rules_2) + "\n\n" + ResourceUtils.getString(R.string.game_rules_3)
        binding.tvRules.text = rule
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // rouletteConfig must be injected before initViews reads it.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
        // Width is 80% of the screen width (a 1080 px screen gives 864 px), and height wraps the
        // content.
        window.setLayout((ScreenUtil.getScreenWidth() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = .7f
        window.attributes = lp
    }
}
