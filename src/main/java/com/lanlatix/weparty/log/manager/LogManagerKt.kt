/*
 * Holds one LogManager, created by createLogManager on the first getLogManager call and reused
 * afterwards.
 */
package com.lanlatix.weparty.log.manager

private val logManager = lazy {
    createLogManager()
}

fun getLogManager(): LogManager {
    return logManager.value
}
