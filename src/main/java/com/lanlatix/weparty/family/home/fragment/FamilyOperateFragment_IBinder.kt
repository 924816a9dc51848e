/*
 * Sets the operate fragment's familyId and memberId from its arguments, reading each the same way;
 * without arguments, both keep their values.
 */
package com.lanlatix.weparty.family.home.fragment

import com.lanlatix.frame.router.RouterInjector

class FamilyOperateFragment_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val ts = target as com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment
    ts.familyId = if(ts.arguments == null) ts.familyId else ts.arguments!!.getLong("family_id", (ts.arguments!!.getString("family_id")?.let{it.toLongOrNull()}?: ts.familyId)) 
    // A long argument wins; otherwise a string like "7" gives 7; otherwise memberId is unchanged.
    ts.memberId = if(ts.arguments == null) ts.memberId else ts.arguments!!.getLong("member_id", (ts.arguments!!.getString("member_id")?.let{it.toLongOrNull()}?: ts.memberId)) 
  }
}
