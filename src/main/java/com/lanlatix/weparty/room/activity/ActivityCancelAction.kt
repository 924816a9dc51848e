package com.lanlatix.weparty.room.activity

import androidx.lifecycle.Observer
import app.common.base.Result2
import toast.ToastUtils

/**
 * The answer to starting the waiting CP activity from the room's timer: the click is released, and
 * a refusal (no CP signed up, no group ...) is shown; on success the activity manager tells the
 * timer the new state.
 */
class ActivityCancelAction(private val comp: ActivityComp) : Observer<Result2<Any>> {
    override fun onChanged(value: Result2<Any>) {
        comp.clicking = false
        if (value is Result2.Failed) ToastUtils.showResult(value)
    }
}
