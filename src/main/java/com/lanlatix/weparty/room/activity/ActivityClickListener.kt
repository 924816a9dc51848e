/*
 * Handles taps on the room activity entry: the comp.clicking flag drops repeated taps while one is
 * in progress, then the activity status decides whether the user's seat or waiting state is
 * observed and handed to a join or cancel action.
 */
package com.lanlatix.weparty.room.activity

import android.view.View
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.weparty.module.room.RoomModule

class ActivityClickListener(val comp: ActivityComp) : View.OnClickListener {
    override fun onClick(v: View) {
        if (comp.clicking) return
        comp.clicking = true
        // These early returns release clicking, so later clicks are handled again.
        val activityInfo = comp.cpActivityInfo ?: run { comp.clicking = false; return }
        val uid = RoomModule.getOwnerId() ?: run { comp.clicking = false; return }
        val status = activityInfo.activityStatus
        // Running activities observe whether this user holds a seat, Waiting ones observe the
        // user's waiting state, and any other status just releases the flag.
        if (status == ActivityStatus.Running.status) { //如果点击弹框是正在活动中的话, 判断自己是否在麦上
            comp.roomActivityViewModel()?.let {
                it.observeSeatUser(
                    activityInfo.activityId,
                    uid
                ).observe(comp.viewLifecycleOwner, ActivityJoinAction(comp, activityInfo))
            } ?: run { comp.clicking = false }
        } else if (status == ActivityStatus.Waiting.status) { //点击状态是即将开始, 判断自己是否在等待中
            comp.roomActivityViewModel()?.let {
                it.observeUserState(
                    activityInfo.activityId,
                    uid
                ).observe(comp.viewLifecycleOwner, ActivityCancelAction(comp))
            } ?: run { comp.clicking = false }
        } else {
            comp.clicking = false
        }
    }
}
