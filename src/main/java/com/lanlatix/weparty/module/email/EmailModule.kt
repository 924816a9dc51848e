/*
 * Declares the email feature as a dynamic module named "email"; its interface adds no methods, and
 * emptyService returns an implementation whose getService() gives null.
 */
package com.lanlatix.weparty.module.email

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider

/**
 * Email 模块具体实现
 */
object EmailModule : BaseDynamicModule<IEmailService>(IEmailService::class), IEmailService {

    override fun getModuleName(): String = "email"

    override fun emptyService(): ServiceProvider<IEmailService> {
        return object : IEmailService {
            override fun getService(): ServiceProvider<IEmailService>? = null
        }
    }
}
