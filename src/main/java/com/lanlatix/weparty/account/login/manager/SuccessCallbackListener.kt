/*
 * Adapts a Kotlin function to an OnSuccessListener, passing each result on unchanged.
 */
package com.lanlatix.weparty.account.login.manager

import com.google.android.gms.tasks.OnSuccessListener

/**
 * 回调成功监听
 */
class SuccessCallbackListener(
    val function: Function1<Any?, Unit>
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
