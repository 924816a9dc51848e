package com.lanlatix.weparty.email

import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.email.IEmailService

/**
 * The email feature's service, found by EmailModule through META-INF/services once the feature is
 * installed.
 */
class EmailServiceImpl : IEmailService {
    override fun getService(): ServiceProvider<IEmailService> = this
}
