/*
 * Adapts a view's click listener into a Flow that emits Unit on each click.
 */
package com.lanlatix.frame.ext

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 获取一个Flow，用于监听view点击
 */
fun View.clicks(): Flow<Unit> = callbackFlow {
    this@clicks.setOnClickListener { trySend(Unit) }
    // Cancelling collection clears the listener.
    awaitClose { this@clicks.setOnClickListener(null) }
}
