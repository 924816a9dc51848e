/*
 * List action that issues a request to a fixed endpoint through ApmMainActivity.request,
 * discarding any IOException so a failed call ends quietly.
 */
package apm.test.action

import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment
import java.io.IOException

class RequestApiAction(val activity: ApmMainActivity) :
    ListFragment.Action {
    override fun perform() {
        try {
            ApmMainActivity.request(activity, "http://aa.bb.com/get")
        } catch (e: IOException) {
        }
    }
}
