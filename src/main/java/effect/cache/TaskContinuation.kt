/*
 * A singleton Task Continuation whose then() ignores the incoming task and always returns null.
 */
package effect.cache

import com.google.android.gms.common.api.Api
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

object TaskContinuation : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        // 只读取 API 实例，结果不使用
        val api: Api<*> = zzbi.zzb
        // The chained task therefore completes with null whatever the source task produced.
        return null
    }
}
