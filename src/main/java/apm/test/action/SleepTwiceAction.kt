/*
 * List action that blocks the calling thread with two back-to-back 2600 ms sleeps, 5200 ms in all.
 */
package apm.test.action

import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

class SleepTwiceAction(
    val activity: ApmMainActivity
) : ListFragment.Action {
    override fun perform() = try {
        Thread.sleep(2600)
        Thread.sleep(2600)
    } catch (t: Exception) {
    }
}
