/*
 * List action whose perform always throws a RuntimeException with a fixed message.
 */
package apm.test.action

import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

class ThrowExceptionAction : ListFragment.Action {
    override fun perform() {
        throw RuntimeException("Monitor Exception")
    }
}
