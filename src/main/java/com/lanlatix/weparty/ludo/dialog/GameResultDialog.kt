/*
 * Shows the result of a finished or interrupted Ludo round in a centered dialog that cannot be
 * cancelled. onCreate lets Router fill resultData, and initViews then picks the button setup from
 * isOver and whether the current user created the room. initViews also sets the animation size and
 * sound from the win check. loadData fills the player list, and the result video plays between
 * onStart and onStop.
 */
package com.lanlatix.weparty.ludo.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import resource.toResString
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameButton
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.data.GamePlayerResult
import com.lanlatix.weparty.data.GameResultDialogData
import com.lanlatix.weparty.data.GameWin
import com.lanlatix.weparty.data.LudoSound
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.ludo.R as LudoR
import com.tencent.qgame.animplayer.util.ScaleType
import common.RoomJoinResult
import app.common.base.lazyNone as createLazy
import databinding.DialogGameResultBinding
import toast.showFailure
import viewbinder.RoleListener
import app.ui.visibility.hide

class GameResultDialog : BaseDialogFragment(LudoR.layout.dialog_game_result) {

    private val binding: DialogGameResultBinding by viewBinding(DialogGameResultBinding::bind)

    /**
     * Scoped to the host activity, so creatorId, restart and leave act on the view model that the
     * game screen shares.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }

    private val adapter by createLazy { MultiTypeListAdapter<GamePlayerResult>() }

    /**
     * Null counts as a finished game that was lost, with an empty player list.
     */
    var resultData: GameResultDialogData? = null

    override fun initViews() {
        super.initViews()

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each row reports a user id through this listener so the shared view model can fetch that
        // player's info.
        adapter.register(GamePlayerResult::class.java, RoleListener { uid -> ludoViewModel.getPlayersInfo(uid) })
        binding.recyclerView.adapter = adapter

        // A missing result is treated as a finished game.
        if (resultData?.isOver != false) {
            // Only the room creator can restart; everyone else can only leave.
            if (isAmCreator()) {
                showCreatorGameOver()
            } else {
                showPlayerGameOver()
            }
        } else {
            showUnGameOver()
        }

        binding.resultAv.setScaleType(ScaleType.FIT_CENTER)
        binding.resultAv.setLoop(Int.MAX_VALUE)
        // The same win check drives the animation ratio, the content margin, the sound and the
        // video chosen in onStart.
        if (isWin()) {
            ConstraintSet().apply {
                clone(binding.root)
                setDimensionRatio(LudoR.id.result_av, "H,750:592")
                applyTo(binding.root)
            }
            App.instance.getSoundManager().playSound(LudoSound.WIN.soundName)
        } else {
            // The lost layout pushes the content down by 192dp, on top of a taller animation
            // ratio.
            binding.contentCl.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = DisplayUtil.dp2px(192F) }
            ConstraintSet().apply {
                clone(binding.root)
                setDimensionRatio(LudoR.id.result_av, "H,750:704")
                applyTo(binding.root)
            }
            App.instance.getSoundManager().playSound(LudoSound.LOST.soundName)
        }
    }

    private fun isAmCreator(): Boolean {
        val userId = ProfileManager.currentUserId()
        return userId == ludoViewModel.creatorId
    }

    private fun isWin(): Boolean {
        // If resultData is null or the current user is not in plays, the left side is null and
        // never equals GameWin.WIN.win, so the loss layout is shown.
        return resultData?.plays?.firstOrNull { p -> p.id == ProfileManager.currentUserId() }?.win == GameWin.WIN.win
    }

    private fun showCreatorGameOver() {
        binding.endButton.hide()
        binding.primaryButton.setText(R.string.common_restart.toResString())
        binding.primaryButton.setButtonSize(GameButton.GameButtonSize.Large)
        binding.primaryButton.setOnClickListener {
            // Each click asks for a restart and observes that request's own one-shot result.
            ludoViewModel.restartGame().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is RoomJoinResult.Success -> dismiss()
                    is RoomJoinResult.ApiResultFailure -> result.showFailure()
                    else -> {}
                }
            }
        }
    }

    private fun showPlayerGameOver() {
        // Players who did not create the room cannot restart, so the end button is their only
        // action.
        binding.primaryButton.isEnabled = false
        binding.endButton.setOnClickListener {
            ludoViewModel.leaveGame()
            dismiss()
        }
    }

    /**
     * When the round is not over, the primary button only closes the dialog, while the end button
     * also leaves the game.
     */
    private fun showUnGameOver() {
        binding.primaryButton.setOnClickListener {
            dismiss()
        }
        binding.endButton.setOnClickListener {
            ludoViewModel.leaveGame()
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()

        // A null result or a null plays list shows an empty list.
        adapter.submitList(resultData?.plays.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills injected fields such as resultData from the arguments.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background, together with the 0.7 dim, shows the dimmed game screen
        // around the content.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7F
        }
        // Back presses and outside touches are ignored, so only the buttons can close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        // If the fragment is detached there is no context for assets, so playback is skipped.
        val context = this.context ?: return
        if (isWin()) {
            binding.resultAv.startPlay(context.assets, "game_result_win.mp4")
        } else {
            binding.resultAv.startPlay(context.assets, "game_result_lost.mp4")
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so the video restarts each time the dialog becomes visible again.
        binding.resultAv.stopPlay()
    }
}
