package com.lanlatix.weparty.room.activity

import androidx.lifecycle.Observer
import app.common.base.Result2
import family.activity.model.CPActivityInfo
import toast.ToastUtils

/**
 * The answer to stopping the running CP activity [activityInfo] from the room's timer: the click is
 * released, and a refusal is shown; on success the activity manager tells the timer the new state.
 */
class ActivityJoinAction(
    private val comp: ActivityComp,
    private val activityInfo: CPActivityInfo,
) : Observer<Result2<Any>> {
    override fun onChanged(value: Result2<Any>) {
        comp.clicking = false
        if (value is Result2.Failed) ToastUtils.showResult(value)
    }
}
