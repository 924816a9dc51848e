/*
 * Opens the VolcEngineTestActivity screen on click, using the DebugActivity it holds both as the
 * Intent's Context and as the starter.
 */
package com.lanlatix.weparty.debug

import android.content.Intent
import android.view.View
import com.lanlatix.frame.volcengine.apm.test.VolcEngineTestActivity

class OpenVolcTestClickListener(val activity: DebugActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(
            Intent(
                activity,
                VolcEngineTestActivity::class.java
            )
        )
    }
}
