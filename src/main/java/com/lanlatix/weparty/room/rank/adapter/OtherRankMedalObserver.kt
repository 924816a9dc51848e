/*
 * Shows or hides a ranking row's medal strip from a nullable medal list, and can be passed
 * anywhere a (List<MedalInfo>?) -> Unit callback is expected.
 */
package com.lanlatix.weparty.room.rank.adapter

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import app.ui.binding3.EmptyBinding
import medal.MedalInfo
import medal.MedalScene
import app.ui.visibility.gone
import app.ui.visibility.visible

class OtherRankMedalObserver(
    private val holder: BindingViewHolder<EmptyBinding>
) : Function1<List<MedalInfo>?, Unit> {
    override fun invoke(list: List<MedalInfo>?) {
        // Null and empty lists both set the strip to gone, so the row leaves no space for it.
        if (!list.isNullOrEmpty()) {
            holder.binding.run {
                vMedalProfile.visible()
                vMedalProfile.setMedalDisplayList(list, MedalScene.RANKING_PROFILE, 2)
            }
        } else {
            holder.binding.run {
                vMedalProfile.gone()
            }
        }
    }
}
