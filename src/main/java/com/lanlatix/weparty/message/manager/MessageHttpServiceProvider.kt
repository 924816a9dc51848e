/*
 * Builds a MessageApi on each invoke by passing its class to the service factory from
 * App.instance.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi

internal object MessageHttpServiceProvider : () -> MessageApi {

    override fun invoke(): MessageApi {
        val factory = App.instance.serviceFactory()
        return factory.create(MessageApi::class.java)
    }
}
