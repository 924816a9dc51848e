package com.lanlatix.frame.aab.install

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapts a Kotlin lambda to OnSuccessListener, handing it the task's Int session id.
 */
internal class SuccessListener(private val function: (sessionId: Int) -> Unit) : OnSuccessListener<Int> {

    override fun onSuccess(result: Int) {
        function(result)
    }
}
