/*
 * A colored clickable span for a banned user's name. On tap, it finds the activity that hosts the
 * holder's root view and asks the adapter to show the member info fragment for banUid through that
 * activity's fragment manager.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.frame.commonui.widget.LinkClickableSpan
import resource.ResourceUtils
import app.chat.message.BanUserByReportedMsgContent
import viewext.getActivity

internal class MemberInfoSpan(
    private val message: BanUserByReportedMsgContent,
    private val holder: BanUserMessageAdapter.BanUserViewHolder,
    private val dialogHelper: BanUserMessageAdapter,
    color: Int
) : LinkClickableSpan(ResourceUtils.getColor(color)) {

    override fun onClick(widget: View) {
        // Taps do nothing while banUid is negative.
        if (message.banUid < 0) return
        val binding = holder.binding
        // When no activity is found for the view, no fragment is shown.
        binding.root.getActivity()?.supportFragmentManager?.let {
            dialogHelper.showRoomMemberInfoFragment(message.banUid, it)
        }
    }
}
