/*
 * One-shot global layout listener that requestGameSize uses when gameContainer has no size yet. On
 * the next layout pass it reads the container's window position and measured size and passes that
 * safe area to buildGameParams.
 */
package com.lanlatix.weparty.webview.viewmodel

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.cocos.data.CocosWindowSafeArea
import com.lanlatix.frame.ext.ViewTreeLifecycleListener
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.cocosgame.data.CocosPosition
import com.lanlatix.weparty.cocosgame.data.CocosViewSize

class GameSizeLayoutListener(
    private val layoutObserver: ViewTreeLifecycleListener,
    view: ConstraintLayout,
    private val gameContainer: ConstraintLayout,
    private val viewModel: BaseLuckyCocosWebGameViewModel,
    private val gameViewSize: CocosViewSize,
    private val width: Int,
    private val height: Int,
    private val callback: GetGameViewCallback,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The observer is released first, so later layout passes do not build and send the
        // parameters again.
        layoutObserver.release()
        val position = ViewUtils.getWindowLocation(gameContainer)
        val gameSafeArea = CocosWindowSafeArea(
            position = CocosPosition(position[0].toFloat(), position[1].toFloat()),
            size = CocosViewSize(gameContainer.measuredWidth.toFloat(), gameContainer.measuredHeight.toFloat())
        )
        BaseLuckyCocosWebGameViewModel.buildGameParams(gameViewSize, gameSafeArea, callback)
    }

}
