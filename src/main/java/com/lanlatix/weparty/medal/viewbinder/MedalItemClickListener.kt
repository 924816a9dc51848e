/*
 * Opens the medal detail route when an equipped medal slot is tapped, sending the slot's medal and
 * all medals of the same type from the binder's view model.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.View
import app.medal.item.EquippedMedalItemData
import app.ui.visibility.findActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.medal.data.MedalData

internal class MedalItemClickListener(
    private val viewBinder: MyEquippedMedalItemViewBinder,
    private val holder: BindingViewHolder<*>,
    private val item: EquippedMedalItemData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pv = holder.itemView
        val activity = pv.findActivity()
        val medal = item.medal
        // A tap on a view that is not inside an activity does nothing.
        if (activity != null) {
            // This list stays empty if the binder has not resolved a view model yet, so the detail
            // route still receives a list extra.
            val medals = ArrayList<MedalData>()
            viewBinder.viewModel?.getMedalsByType(medal.type)?.let { medals.addAll(it) }
            Router.createRequest(activity, "/medal_detail").apply {
                intent.putExtra("extra_medal_data", medal)
                intent.putParcelableArrayListExtra("extra_medal_list", medals)
            }.route()
        }
    }
}
