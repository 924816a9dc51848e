/*
 * On click, sends the taskId and activityId of the item captured at bind time to
 * viewModel.takeReward, skipped while viewModel is null.
 */
package app.roomtask.ui

import android.view.View
import com.lanlatix.weparty.module.roomtask.data.TaskInfo

class TakeRewardClickListener(val adapter: RoomTaskAdapter, val item: TaskInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.viewModel?.takeReward(item.taskId, item.activityId)
    }
}
