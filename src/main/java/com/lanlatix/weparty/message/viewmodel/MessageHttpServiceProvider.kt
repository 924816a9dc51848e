/*
 * Fetches the message API from the app-wide network service on every call and caches nothing
 * itself.
 */
package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi

internal object MessageHttpServiceProvider : () -> MessageApi {

    override fun invoke(): MessageApi {
        return App.instance.networkService.getService(MessageApi::class.java)
    }
}
