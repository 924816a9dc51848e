/*
 * Function object that creates a MessageApi from the app-wide network service on every call.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi

internal object MessageHttpServiceProvider : () -> MessageApi {

    override fun invoke(): MessageApi {
        return App.instance.networkService.create(MessageApi::class.java)
    }
}
