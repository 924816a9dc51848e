/*
 * Shows a full-screen, dimmed dialog with a roulette winner's avatar, name and coin count, taken
 * from winnerNotify. Router.inject fills that property in onCreate. When a notify is present, a
 * stored runnable is posted to close the dialog after five seconds, and onDestroy removes it. When
 * none is present, the dialog closes at once. An observer on the view lifecycle stops the win
 * animation when the dialog's view is destroyed.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRouletteWinnerBinding
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

class RouletteWinnerDialog : BaseDialogFragment(R.layout.dialog_roulette_winner) {
    private val binding by viewBinding(DialogRouletteWinnerBinding::bind)

    var winnerNotify: RouletteWinnerResultNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills winnerNotify from the fragment arguments; a value set directly on the property is
        // kept only when there are no arguments.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        winnerNotify?.let { notify ->
            binding.avatarWinner.setImageUrl(notify.avatar)
            binding.tvName.text = notify.name
            binding.tvWinCoin.text = notify.coins.toString()
            //5秒后自动消失
            postToUiThreadDelayed(winnerResultDismissRunnable, 5 * 1000L)
        } ?: run {
            // With no winner data there is nothing to display, so the dialog closes immediately.
            dismiss()
        }
    }

    /**
     * Kept in one field so the exact instance that was posted can be removed again; a fresh lambda
     * would not match in removeFromUiThread.
     */
    private val winnerResultDismissRunnable = Runnable {
        dismiss()
    }

    /**
     * Removing the runnable stops the delayed dismiss from firing after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁时移除消息
        removeFromUiThread(winnerResultDismissRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //关闭弹窗时停止svga
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.svgaWin.stopAnimation(true)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params: WindowManager.LayoutParams = window.attributes
        // Darkens the screen behind the dialog to 70%; assigning the attributes back on the next
        // line applies the change.
        params.dimAmount = 0.7f
        window.attributes = params
    }

}
