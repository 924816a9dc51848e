/*
 * Copies familyId and inviteUid from the activity's intent extras into its fields; with no intent,
 * both fields keep their values.
 */
package com.lanlatix.weparty.family.home

import com.lanlatix.frame.router.RouterInjector

class FamilyHomeActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val ts = target as com.lanlatix.weparty.family.home.FamilyHomeActivity
    // A long extra wins; otherwise a string extra like "42" parses to 42; otherwise the field is
    // unchanged.
    ts.familyId = if(ts.intent == null) ts.familyId else ts.intent.getLongExtra("family_id", (ts.intent.getStringExtra("family_id")?.let{it.toLongOrNull()}?: ts.familyId)) 
    ts.inviteUid = if(ts.intent == null) ts.inviteUid else ts.intent.getLongExtra("extra_family_invite_uid", (ts.intent.getStringExtra("extra_family_invite_uid")?.let{it.toLongOrNull()}?: ts.inviteUid)) 
  }
}
