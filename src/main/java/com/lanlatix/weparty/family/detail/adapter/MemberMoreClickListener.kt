/*
 * Forwards every click to the rank fragment of the binder through onMemberMoreClick, passing the
 * FamilyContributionInfo this listener was built with.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.View
import app.family.model.FamilyContributionInfo

class MemberMoreClickListener(
    private val adapter: FamilyContributionBinder,
    private val item: FamilyContributionInfo
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.rankFragment.onMemberMoreClick(item)
    }
}
