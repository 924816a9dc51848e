/*
 * Passes player callbacks to the UI thread. Start, end and error each post a runnable bound to the
 * helper, so listener code runs there, and player events are ignored.
 */
package com.lanlatix.frame.effect.view.helper

import android.os.Bundle
import com.lanlatix.frame.util.runOnUiThread
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView

internal class TCAnimPlayListener(private val helper: TCAnimViewHelper) : TCEffectAnimView.IAnimPlayListener {
    override fun onPlayStart() {
        runOnUiThread(TCPlayStartRunnable(helper))
    }

    override fun onPlayEnd() {
        runOnUiThread(PlayEndOrStartRunnable(helper, 0))
    }

    override fun onPlayError(errorCode: Int) {
        runOnUiThread(StopWithErrorTask(helper, errorCode))
    }

    override fun onPlayEvent(event: Int, bundle: Bundle?) {
    }
}
