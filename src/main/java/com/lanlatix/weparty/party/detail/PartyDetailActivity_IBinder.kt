/*
 * Fills PartyDetailActivity.partyId from its launching intent when the router injects it.
 */
package com.lanlatix.weparty.party.detail

import com.lanlatix.frame.router.RouterInjector

/**
 * Injects the route extras of [PartyDetailActivity].
 */
class PartyDetailActivity_IBinder : RouterInjector {
  public override fun inject(target: Any): Unit {
    val activity = target as com.lanlatix.weparty.party.detail.PartyDetailActivity
    activity.partyId = kotlin.run {
      if (activity.intent == null) return@run activity.partyId
      // A long extra wins, else a string extra such as "42" parses to 42, else the current
      // partyId, else 0; a null intent leaves partyId unchanged.
      activity.intent.getLongExtra("extra_activity_id",
          activity.intent.getStringExtra("extra_activity_id")?.toLongOrNull() ?: activity.partyId ?:
          0)
    }
  }
}
