/*
 * When run, submits a DimenUtil(1) job to Dispatcher's thread pool executor.
 */
package app.session

import util.DimenUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

class SessionRefreshTask(private val env: AppSession) : Runnable {
    override fun run() {
        Dispatcher.threadPoolExecutor.submit(DimenUtil(1))
    }
}
