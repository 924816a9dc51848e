/*
 * Sets the mini fragment's familyId from its arguments: a long family_id first, otherwise a
 * numeric string, otherwise the current value. Without arguments, the field stays as it is.
 */
package com.lanlatix.weparty.family.home.fragment

import com.lanlatix.frame.router.RouterInjector

class FamilyMiniFragment_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val ts = target as com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment
    ts.familyId = if(ts.arguments == null) ts.familyId else ts.arguments!!.getLong("family_id", (ts.arguments!!.getString("family_id")?.let{it.toLongOrNull()}?: ts.familyId)) 
  }
}
