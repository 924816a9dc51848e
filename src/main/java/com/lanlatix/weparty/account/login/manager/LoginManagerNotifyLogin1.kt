/*
 * Listener action that calls onLoginFailed on the AccountListener it gets.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.AccountListener

private val notifyLogin: AccountListener.() -> Unit = { onLoginFailed() }
