/*
 * When invoked with a ViewTreeObserver, adds the stored global layout listener through the safe
 * add extension.
 */
package com.lanlatix.weparty.webview.game

import android.view.ViewTreeObserver
import com.lanlatix.frame.ext.safeAddOnGlobalLayoutListener

class GameContainerSizeGetGlobalLayout2(private val listener: ViewTreeObserver.OnGlobalLayoutListener): (ViewTreeObserver) -> Unit {
    override fun invoke(treeObserver: ViewTreeObserver) {
        treeObserver.safeAddOnGlobalLayoutListener(listener)
    }
}
