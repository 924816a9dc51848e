/*
 * Creates one PushService on first use and hands it out as PushController.
 */
package com.lanlatix.frame.push.manager

private val pushService: Lazy<PushController> = lazy {
    PushService()
}

fun getPushService(): PushController {
    return pushService.value
}
