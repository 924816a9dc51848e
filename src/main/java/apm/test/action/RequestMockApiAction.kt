/*
 * List action like RequestApiAction but aimed at a mock endpoint; an IOException from
 * ApmMainActivity.request is caught and dropped.
 */
package apm.test.action

import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment
import java.io.IOException

class RequestMockApiAction(val activity: ApmMainActivity) : ListFragment.Action {
    override fun perform() {
        try {
            ApmMainActivity.request(activity, "http://mock-api.com/Rz3yJMnM.mock/get")
        } catch (e: IOException) {
        }
    }
}
