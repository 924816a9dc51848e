/*
 * Reads the inputSix field of the DebugActivity binding on click and, unless it is empty, makes it
 * the only white host of JSBridgeManager; saveHttpUrl runs first either way.
 */
package com.lanlatix.weparty.debug

import android.view.View
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager

class SendJsBridgeClickListener(val activity: DebugActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.saveHttpUrl()
        val jsBridgeInput = activity.getBinding().inputSix.text.toString()
        if (jsBridgeInput.isEmpty()){
            return
        }
        JSBridgeManager.instance.value.setWhiteHosts(listOf(jsBridgeInput))
    }
}
