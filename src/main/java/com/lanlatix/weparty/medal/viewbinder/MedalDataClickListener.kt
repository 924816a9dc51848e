/*
 * Opens the medal detail route when a medal is tapped, passing the tapped medal and every medal of
 * its type that the view model returns. The list is empty when there is no view model.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.View
import app.ui.visibility.findActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.medal.data.MedalData

internal class MedalDataClickListener(private val viewBinder: MedalViewHolder, private val medalData: MedalData) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = viewBinder.itemView.findActivity()
        // A tap on a view with no hosting activity is ignored.
        if (activity != null) {
            val medals = ArrayList<MedalData>()
            viewBinder.viewModel?.getMedalsByType(medalData.type)?.let { medals.addAll(it) }
            Router.createRequest(activity, "/medal_detail").apply {
                intent.putExtra("extra_medal_data", medalData)
                intent.putParcelableArrayListExtra("extra_medal_list", medals)
            }.route()
        }
    }
}
