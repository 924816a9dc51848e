/*
 * Copies launch-intent extras into EditPartyActivity's fields and leaves every field unchanged
 * when the intent is null.
 */
package com.lanlatix.weparty.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo

class EditPartyActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as EditPartyActivity).let {
            val intent = it.intent
            // An Int extra wins. If the extra was stored as a string, it is parsed (e.g. "3"
            // becomes 3); otherwise the current field value is used, or 0 if that is null.
            it.editType = if (intent == null) it.editType else intent.getIntExtra("extra_edit_type", intent.getStringExtra("extra_edit_type")?.toIntOrNull() ?: it.editType ?: 0)
            it.selectedActivityType = if (intent == null) it.selectedActivityType else intent.getIntExtra("extra_activity_type", intent.getStringExtra("extra_activity_type")?.toIntOrNull() ?: it.selectedActivityType ?: 0)
            // A missing extra, or a parcelable of another type, sets statusInfo to null.
            it.statusInfo = if (intent == null) it.statusInfo else intent.getParcelableExtra<Parcelable?>("extra_activity_status_info") as? PartyActivityStatusInfo
        }
    }
}
