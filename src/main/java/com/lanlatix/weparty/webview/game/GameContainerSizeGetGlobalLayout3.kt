/*
 * When invoked with a ViewTreeObserver, removes the stored global layout listener through the safe
 * remove extension.
 */
package com.lanlatix.weparty.webview.game

import android.view.ViewTreeObserver
import com.lanlatix.frame.ext.safeRemoveOnGlobalLayoutListener

class GameContainerSizeGetGlobalLayout3(private val listener: ViewTreeObserver.OnGlobalLayoutListener): (ViewTreeObserver) -> Unit {
    override fun invoke(treeObserver: ViewTreeObserver) {
        treeObserver.safeRemoveOnGlobalLayoutListener(listener)
    }
}
