/*
 * Loads customer-service status per uid by calling checkCustomerService with true.
 */
package com.lanlatix.weparty.message.manager

import app.common.base.Result2

internal suspend fun MessageManager.loadCustomerServiceStatus(reqUids: List<Long>): Result2<Map<Long, Boolean>> {
    return checkCustomerService(reqUids, true)
}
