/*
 * Sets RocketRuleDialog.rocketRoundNum from "extra_total_round". An Int value is taken directly,
 * and a numeric String is parsed as a fallback.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.RouterInjector

public class RocketRuleDialog_IBinder : RouterInjector {
  public override fun inject(target: Any) {
    val targetClass = target as RocketRuleDialog
    var rocketRoundNum: Int = targetClass.rocketRoundNum
    targetClass.arguments?.let {
      // For a stored String "8", the parsed 8 becomes the getInt default and is used. A
      // non-numeric String leaves the current field value.
      val rocketRoundNumBundle: Int? = targetClass.arguments?.getString("extra_total_round")?.toIntOrNull()
      rocketRoundNum = it.getInt("extra_total_round", rocketRoundNumBundle
          ?: targetClass.rocketRoundNum)
    }?: run {
      rocketRoundNum = targetClass.rocketRoundNum
    }
    targetClass.rocketRoundNum = rocketRoundNum
  }
}
