package com.lanlatix.frame.network

/**
 * Sees every socket notify before the callbacks of its uri; returning true consumes it.
 */
interface INotifyListener {
    fun onNotify(): Boolean
}
