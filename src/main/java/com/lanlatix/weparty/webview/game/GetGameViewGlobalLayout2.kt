/*
 * A callable that registers its constructor-supplied global layout listener on whatever
 * ViewTreeObserver it receives.
 */
package com.lanlatix.weparty.webview.game

import android.view.ViewTreeObserver
import com.lanlatix.frame.ext.safeAddOnGlobalLayoutListener

class GetGameViewGlobalLayout2(private val listener: ViewTreeObserver.OnGlobalLayoutListener): (ViewTreeObserver) -> Unit {
    override fun invoke(treeObserver: ViewTreeObserver) {
        treeObserver.safeAddOnGlobalLayoutListener(listener)
    }
}
