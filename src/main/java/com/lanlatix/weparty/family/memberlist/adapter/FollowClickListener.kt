/*
 * Forwards a click on a member row to the binder's clickFollow callback, passing that member's
 * uid.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.View
import app.family.model.FamilyMemberItem

internal class FollowClickListener(private val binder: FamilyMemberViewBinder, private val item: FamilyMemberItem) : View.OnClickListener {
    override fun onClick(v: View) {
        this.binder.clickFollow(item.member.uid)
    }
}
