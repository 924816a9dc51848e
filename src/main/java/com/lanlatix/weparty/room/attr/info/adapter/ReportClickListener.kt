/*
 * Sends a report-button tap to the fragment with only the uid of the row's current user, and does
 * nothing before binding.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import android.view.View

class ReportClickListener(
         private val holder: MemberDetailInfoViewBinder.ViewHolder,
         private val adapter: MemberDetailInfoViewBinder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.member?.let {
            adapter.fragment.onReportClick(it.uid)
        }
    }
}
