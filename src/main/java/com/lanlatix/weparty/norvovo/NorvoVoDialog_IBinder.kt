package com.lanlatix.weparty.norvovo

import com.lanlatix.frame.router.RouterInjector

class NorvoVoDialog_IBinder : RouterInjector {
  // The tab type to open on ("extra_tab"); kept when the dialog has no such argument.
  override fun inject(target: Any) {
    val targetObj: NorvoVoDialog = target as NorvoVoDialog
    val args = targetObj.arguments ?: return
    if (args.containsKey("extra_tab")) {
      targetObj.initTabIndex = args.getInt("extra_tab")
    }
  }
}
