/*
 * Forwards a tap on a medal level entry to the view model's chooseMedalLevel. It reads the
 * holder's layout position at tap time rather than at bind time.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.View
import app.medal.item.MedalSelectionState
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder

internal class MedalDetailClickListener(
    private val activity: MedalDetailViewBinder,
    private val holder: BindingViewHolder<*>,
    private val item: MedalSelectionState
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.layoutPosition
        activity.listener.viewModel.chooseMedalLevel(position, item)
    }
}
