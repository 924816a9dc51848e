/*
 * Fills mode, betAmount and maxPlayerNum of LudoGamePlayerNumSelectFragment from its arguments
 * bundle, and keeps each current value when there is no bundle.
 */
package com.lanlatix.weparty.ludo.mode

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.data.LudoGameMode

class LudoGamePlayerNumSelectFragment_IBinder: RouterInjector {

  override fun inject(target: Any) {
    val `inject target`: LudoGamePlayerNumSelectFragment = target as LudoGamePlayerNumSelectFragment
    val bundle = `inject target`.arguments
    // Unlike the Int fields, a missing or wrongly typed extra_mode sets mode to null instead of
    // keeping the current value.
    val di = if (bundle == null) `inject target`.mode else `inject target`.arguments?.getSerializable(
      "extra_mode") as? com.lanlatix.weparty.data.LudoGameMode
    `inject target`.mode = di
    val bundle1 = `inject target`.arguments
    val bundle2 = `inject target`.arguments
    // Reads betAmount from the "extra_bet_amount" key; an Int there wins, else a numeric
    // String, else the current betAmount, else 0.
    val di1 = if (bundle1 == null || bundle2 == null) `inject target`.betAmount else bundle2.getInt("extra_bet_amount", `inject target`.arguments?.getString("extra_bet_amount")?.toInt()
      ?: `inject target`.betAmount ?: 0)
    `inject target`.betAmount = di1
    val bundle3 = `inject target`.arguments
    val bundle4 = `inject target`.arguments
    // Same lookup as betAmount: a String "4" under "extra_max_player_num" gives 4. The default
    // expression is evaluated before getInt, even when an Int is stored.
    val di2 = if (bundle3 == null || bundle4 == null) `inject target`.maxPlayerNum else bundle4.getInt(
      "extra_max_player_num", `inject target`.arguments?.getString("extra_max_player_num")?.toInt() ?:
      `inject target`.maxPlayerNum ?: 0)
    `inject target`.maxPlayerNum = di2
  }
}
