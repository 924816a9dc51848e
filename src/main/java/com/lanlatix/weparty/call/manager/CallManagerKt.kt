/*
 * Exposes one lazily created CallManager as the shared callManager.
 */
@file:JvmName("CallManagerKt")

package com.lanlatix.weparty.call.manager

private val callManagerHolder = lazy { CallManager() }

val callManager: CallManagerApi
    get() = callManagerHolder.value
