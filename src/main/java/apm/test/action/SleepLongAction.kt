/*
 * List action that blocks the calling thread for 20,000 ms (20 seconds).
 */
package apm.test.action

import android.os.SystemClock
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

class SleepLongAction : ListFragment.Action {
    override fun perform() =
        SystemClock.sleep(20000)
}
