/*
 * Positive-button handler for the consent dialog: it starts monitoring on the application from
 * AppManager, then opens ApmMainActivity from the test activity.
 */
package apm.test.action

import android.content.DialogInterface
import android.content.Intent
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.volcengine.apm.volcEngineApmService
import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.VolcEngineTestActivity

internal class VolcConsentClickListener(val activity: VolcEngineTestActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {// 点击同意之后
        volcEngineApmService.value.startMonitor(AppManager.app)

        // Runs after startMonitor returns; if startMonitor throws, the activity is not opened.
        activity.startActivity(Intent(activity, ApmMainActivity::class.java))
    }
}
