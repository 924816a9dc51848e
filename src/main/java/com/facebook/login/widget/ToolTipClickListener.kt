/*
 * Shows the wrapped ToolTipPopup on click unless isShielded reports ToolTipPopup as shielded; any
 * throwable from show is passed to reportCrash instead of escaping.
 */
package com.facebook.login.widget

import android.view.View
import fensatix.isShielded
import fensatix.reportCrash

internal class ToolTipClickListener(private val popup: ToolTipPopup) : View.OnClickListener {

  override fun onClick(v: View) {
    if (isShielded(ToolTipPopup::class.java)) return
    try {
      popup.show()
    } catch (t: Throwable) {
      reportCrash(ToolTipPopup::class.java, t)
    }
  }
}
