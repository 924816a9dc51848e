/*
 * List action that, when performed, calls OOMMaker.createOOM().
 */
package apm.test.action

import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment
import com.bytedance.memory.test.OOMMaker

class CreateOomAction : ListFragment.Action {
    override fun perform() {
        OOMMaker.createOOM()
    }
}
