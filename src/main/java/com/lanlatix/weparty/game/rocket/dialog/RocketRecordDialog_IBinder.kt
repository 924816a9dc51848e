/*
 * Sets RocketRecordDialog.rocketRoundNum from the "extra_rocket_round" argument, which may be
 * stored as an Int or as a numeric String.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.RouterInjector

public class RocketRecordDialog_IBinder : RouterInjector {
  public override fun inject(target: Any) {
    val targetClass = target as RocketRecordDialog
    var rocketRoundNum: Int = targetClass.rocketRoundNum
    targetClass.arguments?.let {
      // Bundle.getInt returns its default on a missing or wrongly typed key. For a stored String
      // "5", the parsed 5 becomes that default, so 5 is used. For a stored Int 5, getString yields
      // null, so the default falls back to the current field and the Int 5 wins.
      val rocketRoundNumBundle: Int? = targetClass.arguments?.getString("extra_rocket_round")?.toIntOrNull()
      rocketRoundNum = it.getInt("extra_rocket_round", rocketRoundNumBundle
          ?: targetClass.rocketRoundNum)
    }?: run {
      rocketRoundNum = targetClass.rocketRoundNum
    }
    targetClass.rocketRoundNum = rocketRoundNum
  }
}
