/*
 * Adapts a Kotlin function to a Play Services OnSuccessListener, passing the task result straight
 * through.
 */
package com.lanlatix.frame.share

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(private val function: (Any?)->Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(it: Any?) {
        function.invoke(it)
    }
}
