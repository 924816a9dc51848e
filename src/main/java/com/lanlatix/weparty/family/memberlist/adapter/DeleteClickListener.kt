/*
 * Forwards a click on a member row to the binder's clickDelete callback, passing the member's uid
 * and the whole item.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.View
import app.family.model.FamilyMemberItem

internal class DeleteClickListener(private val binder: FamilyMemberViewBinder, private val item: FamilyMemberItem) : View.OnClickListener {
    override fun onClick(v: View) {
        this.binder.clickDelete(item.member.uid, item)
    }
}
