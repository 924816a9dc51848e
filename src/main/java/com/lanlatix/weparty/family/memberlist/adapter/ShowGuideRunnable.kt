/*
 * Plays the one-time swipe guide on a row. It opens the row's menu, tags it, records the guide
 * through GuideManager.toggleGuide, and then schedules CloseSwipeMenuRunnable to close the menu
 * 5000 ms later.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import family.binding.FamilyMemberItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.family.R
import app.guide.GuideManager
import resource.ResourceUtils as StringResources

internal class ShowGuideRunnable(
    private val holder: BindingViewHolder<FamilyMemberItemBinding>
) : Runnable {
    override fun run() {
        holder.binding.swipeMenu.openMenu()
        holder.binding.swipeMenu.setTag(StringResources.getString(R.string.tag_family_member_list_guide))
        GuideManager.toggleGuide("FamilyMemberListGuide")
        val runnable = CloseSwipeMenuRunnable(holder)
        holder.binding.rootView.postDelayed(runnable, 5000)
    }
}
