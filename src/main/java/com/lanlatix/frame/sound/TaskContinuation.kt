/*
 * Play services task continuation that reads zzbi.zzb and returns null, whatever the task's
 * result.
 */
package com.lanlatix.frame.sound

import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

internal object TaskContinuation : Continuation<Any?, Any?> {
  @Throws(Exception::class)
  override fun then(task: Task<Any?>): Any? {
    zzbi.zzb
    return null
  }
}
