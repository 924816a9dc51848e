/*
 * Injects SelectPartyCoverActivity's status info and edit type from the extras of its launch
 * intent.
 */
package com.lanlatix.weparty.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo

internal class SelectPartyCoverActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity
        // A missing extra, or one of another type, sets activityInfo to null; a null intent keeps
        // the current value.
        activity.activityInfo = if (activity.intent == null) activity.activityInfo else activity.intent.getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
        // Tries the int extra, then a numeric string extra, then the current editType, then 0.
        activity.editType = activity.intent?.getIntExtra("extra_edit_type", activity.intent.getStringExtra("extra_edit_type")?.toIntOrNull() ?: activity.editType ?: 0) ?: activity.editType
    }
}
