/*
 * Every result goes to toastResult, and only a Result2.Success returns welcomeMsg as RESULT_OK
 * data under extra_welcome_msg and closes the activity.
 */
package com.lanlatix.weparty.room.attr.setting

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.common.base.Result2
import toast.toastResult

class SaveResultObserver(
    private val activity: WelcomeMsgSettingActivity,
    private val welcomeMsg: String?
) : Observer<Result2<*>> {
    override fun onChanged(rlt: Result2<*>) {
        rlt.toastResult()
        // Any other result leaves the screen open.
        if (rlt is Result2.Success) {
            activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_welcome_msg", welcomeMsg) })
            activity.finish()
        }
    }
}
