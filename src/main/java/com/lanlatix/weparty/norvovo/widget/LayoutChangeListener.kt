package com.lanlatix.weparty.norvovo.widget

import android.view.View

/** Places the progress view's indicator once the view has been laid out, then stops listening. */
internal class LayoutChangeListener(private val progressView: NorvoVoProgressView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        progressView.removeOnLayoutChangeListener(this)
        progressView.binding.svgaIndicator.post(ProgressIndicatorUpdater(progressView))
    }
}
