/*
 * Internal list action that, each time it is performed, opens HybridTestActivity with an explicit
 * Intent built from the held ApmMainActivity.
 */
package apm.test.action

import android.content.Intent
import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.HybridTestActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

internal class OpenHybridTestAction(val activity: ApmMainActivity) :
    ListFragment.Action {
    override fun perform() =
        activity.startActivity(Intent(activity, HybridTestActivity::class.java))
}
