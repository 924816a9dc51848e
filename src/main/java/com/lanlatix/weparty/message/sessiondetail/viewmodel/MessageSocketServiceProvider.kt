/*
 * Function object creating a GroupStatusApi via the network service's socket-service factory, not
 * plain create, on every call.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.GroupStatusApi

internal object MessageSocketServiceProvider: () -> GroupStatusApi {

    override fun invoke(): GroupStatusApi {
        return App.instance.networkService.createSocketService(GroupStatusApi::class.java)
    }
}
