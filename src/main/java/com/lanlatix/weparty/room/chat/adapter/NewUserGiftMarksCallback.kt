/*
 * Function object that pushes a received mark list onto the given holder's chat member info view.
 */
package com.lanlatix.weparty.room.chat.adapter

import app.rank.data.MarkItem

class NewUserGiftMarksCallback(
    private val holder: NewUserGiftMessageViewBinder.ViewHolder
) : (List<MarkItem>) -> Unit {
    override fun invoke(mark: List<MarkItem>) {
        holder.binding.chatMemberInfoView.setMarks(
            mark
        )
    }
}
