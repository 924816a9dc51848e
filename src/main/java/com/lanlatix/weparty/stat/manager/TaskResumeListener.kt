/*
 * Resumes a cancellable coroutine when a Play services Task completes. It resumes with the result
 * on success and with null otherwise, and only while the coroutine is still active.
 */
package com.lanlatix.weparty.stat.manager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TaskResumeListener<TResult>(
    val continuation: CancellableContinuation<TResult?>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful && task.result != null) {
            if (continuation.isActive) continuation.resume(task.result)
        } else {
            if (continuation.isActive) continuation.resume(null)
        }
    }
}
