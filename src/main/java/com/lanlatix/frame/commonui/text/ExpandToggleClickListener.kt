/*
 * Toggles the flow layout's expand flag when the expand view is clicked. If the adapter's
 * interceptor returns true the toggle is dropped; otherwise the view's selection follows the new
 * state.
 */
package com.lanlatix.frame.commonui.text

import android.view.View

internal class ExpandToggleClickListener(
    private val flowLayout: FastFlowLayout,
    private val adapter: FlowAdapter<*>,
    private val expandView: View,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val expandState = !flowLayout.expand
        val intercepted = adapter.expandInterceptor?.invoke(expandView, expandState) == true
        if (intercepted) return

        expandView.isSelected = expandState
        flowLayout.expand = expandState
    }
}
