/*
 * Click handler that only shows a toast saying RELEASE builds cannot be set.
 */
package com.lanlatix.weparty.debug

import android.view.View
import toast.ToastUtils as ToastHelper

class ReleaseBlockClickListener(private val activity: DebugActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        ToastHelper.show("RELEASE包不能设置")
    }
}
