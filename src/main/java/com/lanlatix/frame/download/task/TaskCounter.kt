/*
 * Shared atomic counter, decremented so each queue key gets a distinct low part.
 */
package com.lanlatix.frame.download.task

import java.util.concurrent.atomic.AtomicInteger

internal object TaskCounter {
    val counter = AtomicInteger(9999999)
}
