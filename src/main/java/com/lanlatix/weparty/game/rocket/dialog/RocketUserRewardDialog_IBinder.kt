/*
 * Fills three fields of RocketUserRewardDialog from its arguments: rocketRoundNum from
 * "extra_rocket_round", level from "extra_reward_level" and rocketIndex from "extra_rocket_num".
 * Each key accepts an Int or a numeric String, and the String is parsed as the default for
 * Bundle.getInt. Without arguments, every field keeps its current value.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.RouterInjector

public class RocketUserRewardDialog_IBinder : RouterInjector {
  public override fun inject(target: Any) {
    val targetClass = target as RocketUserRewardDialog
    var rocketRoundNum: Int = targetClass.rocketRoundNum
    targetClass.arguments?.let {
      val rocketRoundNumBundle: Int? = targetClass.arguments?.getString("extra_rocket_round")?.toIntOrNull()
      rocketRoundNum = it.getInt("extra_rocket_round", rocketRoundNumBundle
          ?: targetClass.rocketRoundNum)
    }?: run {
      rocketRoundNum = targetClass.rocketRoundNum
    }
    targetClass.rocketRoundNum = rocketRoundNum
    var level: Int? = targetClass.level
    targetClass.arguments?.let {
      val levelBundle: Int? = targetClass.arguments?.getString("extra_reward_level")?.toIntOrNull()
      // With arguments present, level always ends up non-null: a missing key and a null field give
      // 0. Without arguments, a null level stays null.
      level = it.getInt("extra_reward_level", levelBundle ?: targetClass.level
          ?: 0)
    }?: run {
      level = targetClass.level
    }
    targetClass.level = level
    var rocketIndex: Int? = targetClass.rocketIndex
    targetClass.arguments?.let {
      val rocketIndexBundle: Int? = targetClass.arguments?.getString("extra_rocket_num")?.toIntOrNull()
      // Like level, rocketIndex becomes 0 when the key is missing and the field was null, but only
      // if arguments exist.
      rocketIndex = it.getInt("extra_rocket_num", rocketIndexBundle
          ?: targetClass.rocketIndex ?: 0)
    }?: run {
      rocketIndex = targetClass.rocketIndex
    }
    targetClass.rocketIndex = rocketIndex
  }
}
