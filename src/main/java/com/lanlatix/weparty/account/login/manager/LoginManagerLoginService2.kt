/*
 * Builds one AccountService from the app's network service lazily, on first access.
 */
package com.lanlatix.weparty.account.login.manager

import account.api.AccountService
import com.lanlatix.weparty.App

private val loginService: AccountService by lazy {
    App.instance.networkService.create(AccountService::class.java)
}
