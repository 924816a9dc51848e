/*
 * A bottom dialog fragment whose root, when it is a SlideLayout, reports slide-outs back to it,
 * and each slide-out dismisses the dialog.
 */
package com.lanlatix.frame.commonui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

open class SlideBottomDialogFragment(@LayoutRes private val layoutId: Int) : BottomDialogFragment(layoutId),
    SlideLayout.SlideOutListener {

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (view as? SlideLayout)?.callback = this
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? SlideLayout)?.callback = null
    }

    override fun onSlideOut() {
        dismiss()
    }
}
