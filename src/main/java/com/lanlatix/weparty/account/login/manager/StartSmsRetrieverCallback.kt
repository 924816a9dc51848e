/*
 * Resumes a waiting coroutine with a success Result2 when called, but only if the coroutine is
 * still active, so a cancelled or already-resumed one is left alone.
 */
package com.lanlatix.weparty.account.login.manager

import app.common.base.Result2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 启动短信监听返回
 */
internal class StartSmsRetrieverCallback(
    private val continuation: CancellableContinuation<Result2<*>>
) : (Void?) -> Unit {
    
    override fun invoke(unused: Void?) {
        if (continuation.isActive) {
            continuation.resume(Result2.Success(Any()))
        }
    }
}
