/*
 * List action that builds and shows a new modal consent dialog on the given VolcEngineTestActivity
 * each time; the positive button hands off to VolcConsentClickListener, the negative one does
 * nothing.
 */
package apm.test.action

import android.app.AlertDialog
import com.lanlatix.frame.volcengine.apm.R
import com.lanlatix.frame.volcengine.apm.test.VolcEngineTestActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

internal class PrivacyDialogAction(
    val activity: VolcEngineTestActivity) : ListFragment.Action {

    override fun perform() {
        AlertDialog.Builder(activity).run {
            setTitle("个人信息保护")
            setMessage("同意《用户协议》和《隐私政策》后开启监控")
            setIcon(R.drawable.ic_launcher)
            setPositiveButton("同意", VolcConsentClickListener(activity))
            setNegativeButton("不同意", NoopDialogClickListener())
            // run returns the created dialog, which show() then displays.
            create()
        }.show()
    }
}
