/*
 * List action that, on each perform, starts BlockListActivity with an explicit Intent built from
 * the held ApmMainActivity, which also launches it.
 */
package apm.test.action

import android.content.Intent
import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.BlockListActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

class OpenBlockListAction(
    val activity: ApmMainActivity
) :
    ListFragment.Action {
    override fun perform() =
        activity.startActivity(Intent(activity, BlockListActivity::class.java))
}
