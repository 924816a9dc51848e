package com.lanlatix.weparty.family.memberlist.adapter

import android.view.View
import app.family.model.FamilyMemberItem as FamilyAdminItem

/**
 * Passes the member's uid to the binder's cancel-follow callback.
 */
internal class CancelFollowClickListener(private val binder: FamilyMemberViewBinder, private val item: FamilyAdminItem) : View.OnClickListener {
    override fun onClick(v: View) {
        this.binder.cancelFollow(item.member.uid)
    }
}
