/*
 * Fetches the custom gift configuration remotely, unwraps its socket payload, registers any listed
 * gifts with the manager at low priority, then returns the configuration.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig

private class CustomGiftConfigLoader(private val manager: GiftManager) {
    suspend fun load(): Result2<CustomGiftConfig> {
        val response = manager.getGiftRemoteService().getCustomGiftConfig()
        // A failed remote call is returned unchanged to the caller.
        val socketResponse = when (response) {
            is Result2.Success -> response.data
            is Result2.Failed -> return response
        }
        // A successful call with no payload still counts as failure.
        val customGiftConfig = socketResponse.data
            ?: return Result2.Failed(NetworkResDataNullError())
        if (customGiftConfig.configList.isNotEmpty()) {
            manager.addGifts(customGiftConfig.configList, TaskPriority.LOW, false)
        }
        return Result2.Success(customGiftConfig)
    }
}
