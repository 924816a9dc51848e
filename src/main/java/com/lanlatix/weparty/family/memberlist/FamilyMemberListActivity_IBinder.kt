package com.lanlatix.weparty.family.memberlist

import com.lanlatix.frame.router.RouterInjector

class FamilyMemberListActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Falls back to the field's current value when there is no intent or neither extra parses
        // as a number.
        val activity = target as FamilyMemberListActivity
        // The id may arrive as a long extra or as a numeric string extra.
        activity.familyId = (if (activity.intent == null) activity.familyId else activity.intent.getLongExtra("family_id", activity.intent.getStringExtra("family_id")?.toLongOrNull() ?: activity.familyId))
    }
}
