package com.lanlatix.weparty.module.email

import com.lanlatix.frame.aab.ServiceProvider

/**
 * Email 模块接口定义
 */
interface IEmailService : ServiceProvider<IEmailService>
