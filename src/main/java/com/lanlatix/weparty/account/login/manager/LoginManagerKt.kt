/*
 * Creates a single LoginManager on first access and exposes it as LoginManager2.
 */
package com.lanlatix.weparty.account.login.manager

val loginManagerLazy = lazy { LoginManager() }

/**
 * 获取登录管理器对象
 */
val loginManager: LoginManager2
    get() = loginManagerLazy.value
