/*
 * Copies the "extra_mode" argument into LudoGameModeSelectFragment.mode when Router.inject runs.
 * With no arguments bundle the current mode is kept, and a missing or non-LudoGameMode value
 * becomes null.
 */
package com.lanlatix.weparty.ludo.mode

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.data.LudoGameMode

class LudoGameModeSelectFragment_IBinder: RouterInjector {

  override fun inject(target: Any) {
    val `inject target`: LudoGameModeSelectFragment = target as LudoGameModeSelectFragment
    val bundle = `inject target`.arguments
    val di = if (bundle == null) `inject target`.mode else `inject target`.arguments?.getSerializable(
      "extra_mode") as? com.lanlatix.weparty.data.LudoGameMode
    `inject target`.mode = di
  }
}
