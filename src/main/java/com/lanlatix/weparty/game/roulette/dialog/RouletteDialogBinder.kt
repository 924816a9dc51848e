/*
 * Builds DialogRouletteBinding by hand from an inflated root view. Each required view is looked up
 * by id, with children of nested layouts searched under their own root. The found views are packed
 * into sub-bindings and then into the top-level binding. Any missing id throws a
 * NullPointerException naming the resource, and a view of an unexpected type fails its cast. The
 * root and the three nested layout roots must be ConstraintLayouts.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.widget.CircleView
import com.lanlatix.frame.commonui.widget.roulette.RouletteView
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRouletteBinding
import com.lanlatix.weparty.game.databinding.LayoutRouletteBetBtnBinding
import com.lanlatix.weparty.game.databinding.LayoutRouletteWeedOutBinding
import com.lanlatix.weparty.game.databinding.LayoutRouletteWinRateBinding
import com.lanlatix.weparty.game.roulette.view.RouletteWinRateProgressBar
import com.opensource.svgaplayer.WenextSvgaView
import ViewBindings.ViewFinder

internal object RouletteDialogBinder: (View) -> DialogRouletteBinding {

    /**
     * Lookups run top to bottom, and the first missing view throws, naming its id through the
     * resources of the view it was searched under.
     */
    override fun invoke(p: View): DialogRouletteBinding {
        // Found as a plain View so it can be the search root for the four bet buttons; its
        // ConstraintLayout cast waits until the sub-binding is built.
        val btBetCh1 = ViewFinder.findChildViewById<View>(R.id.bet_btn_layout, p)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.bet_btn_layout)))
        // Searched under the bet layout, not p. With `as AppCompatTextView?`, a missing view
        // becomes null and hits the throw, while a view of another type fails with
        // ClassCastException instead.
        val btnBet1 = ViewFinder.findChildViewById(R.id.btn_bet_1, btBetCh1) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(btBetCh1.resources.getResourceName(R.id.btn_bet_1)))
        val btnBet2 = ViewFinder.findChildViewById(R.id.btn_bet_2, btBetCh1) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(btBetCh1.resources.getResourceName(R.id.btn_bet_2)))
        val btnBet3 = ViewFinder.findChildViewById(R.id.btn_bet_3, btBetCh1) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(btBetCh1.resources.getResourceName(R.id.btn_bet_3)))
        val btnBet4 = ViewFinder.findChildViewById(R.id.btn_bet_4, btBetCh1) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(btBetCh1.resources.getResourceName(R.id.btn_bet_4)))
        // Arguments are positional: the layout root first, then btnBet1 to btnBet4 in order. The
        // root cast throws if bet_btn_layout is not a ConstraintLayout.
        val betBtnLayout = LayoutRouletteBetBtnBinding(
            btBetCh1 as ConstraintLayout,
            btnBet1,
            btnBet2,
            btnBet3,
            btnBet4
        )
        // From here to tv_roulette_indicator, each view is searched directly under p with the same
        // cast-then-throw pattern.
        val btnCollapse = ViewFinder.findChildViewById(R.id.btn_collapse, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.btn_collapse)))
        val btnRules = ViewFinder.findChildViewById(R.id.btn_rules, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.btn_rules)))
        val clIndicator = ViewFinder.findChildViewById(R.id.cl_indicator, p) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.cl_indicator)))
        val clRouletteContent = ViewFinder.findChildViewById(R.id.cl_roulette_content, p) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.cl_roulette_content)))
        val clRoulettePanel = ViewFinder.findChildViewById(R.id.cl_roulette_panel, p) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.cl_roulette_panel)))
        // Cast to FrameLayout, so any other view type under this id fails the cast.
        val flRouletteAddBet = ViewFinder.findChildViewById(R.id.fl_roulette_add_bet, p) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.fl_roulette_add_bet)))
        val ivRouletteIndicator = ViewFinder.findChildViewById(R.id.iv_roulette_indicator, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.iv_roulette_indicator)))
        // ivRouletteLight1 and ivRouletteLight2 are both ImageViews and sit next to each other in
        // the final constructor call, so their order there decides which field gets which.
        val ivRouletteLight1 = ViewFinder.findChildViewById(R.id.iv_roulette_light1, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.iv_roulette_light1)))
        val ivRouletteLight2 = ViewFinder.findChildViewById(R.id.iv_roulette_light2, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.iv_roulette_light2)))
        val ivRouletteTitle = ViewFinder.findChildViewById(R.id.iv_roulette_title, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.iv_roulette_title)))
        val llJackpot = ViewFinder.findChildViewById(R.id.ll_jackpot, p) as LinearLayoutCompat?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.ll_jackpot)))
        val panelMask = ViewFinder.findChildViewById(R.id.panel_mask, p) as CircleView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.panel_mask)))
        // The wheel is cast to RouletteView, so this id must belong to that view class in the
        // layout.
        val rvRoulette = ViewFinder.findChildViewById(R.id.roulette_view, p) as RouletteView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.roulette_view)))
        // tv_bet_time and tv_center_count_down are both AppCompatTextViews, so only their argument
        // positions below keep them apart.
        val tvBetTime = ViewFinder.findChildViewById(R.id.tv_bet_time, p) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_bet_time)))
        val tvCenterCountDown = ViewFinder.findChildViewById(R.id.tv_center_count_down, p) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_center_count_down)))
        ViewFinder.findChildViewById(R.id.tv_choose_bet_amount, p) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_choose_bet_amount)))
        val tvDefaultRouletteIndicator = ViewFinder.findChildViewById(R.id.tv_default_roulette_indicator, p) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_default_roulette_indicator)))
        val tvJackpotNum = ViewFinder.findChildViewById(R.id.tv_jackpot_num, p) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_jackpot_num)))
        val tvJoinedPeople = ViewFinder.findChildViewById(R.id.tv_joined_people, p) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_joined_people)))
        val tvRouletteIndicator = ViewFinder.findChildViewById(R.id.tv_roulette_indicator, p) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.tv_roulette_indicator)))
        // Second nested layout: found as a View, then used as the search root for its own children
        // below.
        val weedOutLayout1 = ViewFinder.findChildViewById<View>(R.id.weed_out_layout, p)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.weed_out_layout)))
        val svgaWeedOutAvatar = ViewFinder.findChildViewById(R.id.svga_weed_out_avatar, weedOutLayout1) as WenextSvgaView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(weedOutLayout1.resources.getResourceName(R.id.svga_weed_out_avatar)))
        val weedOutAvatar = ViewFinder.findChildViewById(R.id.weed_out_avatar, weedOutLayout1) as AvatarView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(weedOutLayout1.resources.getResourceName(R.id.weed_out_avatar)))
        val weedOutTv = ViewFinder.findChildViewById(R.id.weed_out_tv, weedOutLayout1) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(weedOutLayout1.resources.getResourceName(R.id.weed_out_tv)))
        // Only the root, avatar and text go into this sub-binding; the layout root must be a
        // ConstraintLayout.
        val weedOutLayout = LayoutRouletteWeedOutBinding(
            weedOutLayout1 as ConstraintLayout,
            weedOutAvatar,
            weedOutTv
        )
        // Third nested layout, handled like the weed-out one: children are searched under it, and
        // the root is cast when its binding is built.
        val winRateLayout1 = ViewFinder.findChildViewById<View>(R.id.win_rate_layout, p)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p.resources.getResourceName(R.id.win_rate_layout)))
        val tvWinRate = ViewFinder.findChildViewById(R.id.tv_win_rate, winRateLayout1) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(winRateLayout1.resources.getResourceName(R.id.tv_win_rate)))
        val winRateAvatar = ViewFinder.findChildViewById(R.id.win_rate_avatar, winRateLayout1) as AvatarView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(winRateLayout1.resources.getResourceName(R.id.win_rate_avatar)))
        // The progress view must be a RouletteWinRateProgressBar for the cast to pass.
        val winRateProgress = ViewFinder.findChildViewById(R.id.win_rate_progress, winRateLayout1) as RouletteWinRateProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ".plus(winRateLayout1.resources.getResourceName(R.id.win_rate_progress)))
        // Positional order is root, text, avatar, progress bar.
        val winRateLayout = LayoutRouletteWinRateBinding(
            winRateLayout1 as ConstraintLayout,
            tvWinRate,
            winRateAvatar,
            winRateProgress
        )
        // The root p must itself be a ConstraintLayout. Several arguments share a type (ImageView,
        // AppCompatTextView), so reordering them would still compile but put views in the wrong
        // fields; keep this order in step with the constructor.
        return DialogRouletteBinding(
            p as ConstraintLayout,
            betBtnLayout,
            btnCollapse,
            btnRules,
            flRouletteAddBet,
            ivRouletteLight1,
            ivRouletteLight2,
            panelMask,
            rvRoulette,
            tvBetTime,
            tvCenterCountDown,
            tvDefaultRouletteIndicator,
            tvJackpotNum,
            tvJoinedPeople,
            tvRouletteIndicator,
            weedOutLayout,
            winRateLayout
        )
    }
}
