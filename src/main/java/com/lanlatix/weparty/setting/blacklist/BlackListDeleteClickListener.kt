/*
 * Handles a blacklist row's delete tap: it reports a click stat, then asks the follow view model
 * to remove the row's user.
 */
package com.lanlatix.weparty.setting.blacklist

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.BlackListStatEvent

class BlackListDeleteClickListener(
    private val owner: BlackListItemBinder,
    private val holder: BindingViewHolder<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = owner.activity ?: return
        val position = holder.adapterPosition
        BlackListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            buttonKey.setValue(BlackListStatEvent.Btn.DELETE)
        }.report()
        // getOrNull turns a missing position such as -1 into null, so nothing is deleted, though
        // the stat was already sent.
        val data = activity.items.getOrNull(position)
        if (data != null) {
            activity.targetUid = data.userInfo.uid
            activity.followViewModel?.deleteBlackList(activity.targetUid)
        }
    }
}
