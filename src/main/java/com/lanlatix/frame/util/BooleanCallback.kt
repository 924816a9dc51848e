package com.lanlatix.frame.util

/**
 * Receives a yes/no result, e.g. whether the network is available.
 */
interface BooleanCallback {
    fun onResult(enabled: Boolean)
}
