package com.lanlatix.weparty.webview

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.MutableLiveData
import user.viewmodel.SingleLiveProvider
import kotlin.jvm.internal.Ref

/**
 * Below Android 11, keeps the page's content as tall as the part of the window the keyboard leaves
 * visible, so inputs at the bottom of a page stay reachable. visibleFrame is reused for every
 * measurement; lastHeight holds the height last applied (0 before the first layout).
 */
class ViewportResizeListener(
    private val activity: Activity,
    private val visibleFrame: Rect,
    private val lastHeight: Ref.IntRef
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val child = content.getChildAt(0) ?: return
        child.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleHeight = visibleFrame.bottom
        if (visibleHeight <= 0 || visibleHeight == lastHeight.element) return
        lastHeight.element = visibleHeight
        child.layoutParams = child.layoutParams.apply { height = visibleHeight }
        child.requestLayout()
    }
}

/**
 * The selected country code that a country chooser (the profile module's provider) publishes.
 */
@Suppress("UNCHECKED_CAST")
internal val SingleLiveProvider.liveData: MutableLiveData<String?>?
    get() = getSingleLiveData() as? MutableLiveData<String?>
