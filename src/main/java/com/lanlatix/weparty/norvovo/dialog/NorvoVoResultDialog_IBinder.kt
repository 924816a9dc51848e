/*
 * Router injection that copies the PKInfoData stored under "extra_pk_info" in the result dialog's
 * arguments into its pkInfo field.
 */
package com.lanlatix.weparty.norvovo.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.norvovo.data.PKInfoData

class NorvoVoResultDialog_IBinder : RouterInjector {
  // Keeps the current pkInfo when the dialog has no arguments
  override fun inject(target: Any) {
    val targetObj: NorvoVoResultDialog = target as NorvoVoResultDialog
    targetObj.pkInfo = if (targetObj.arguments == null) targetObj.pkInfo else {
      // If the arguments exist but hold no such entry, pkInfo becomes null.
      val data = targetObj.arguments?.getParcelable<PKInfoData>("extra_pk_info")
      (data is PKInfoData).takeIf { it }?.let { data } as? PKInfoData
    }
  }
}
