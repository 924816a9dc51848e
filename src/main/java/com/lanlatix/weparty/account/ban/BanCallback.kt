/*
 * Callback for account ban events: initialisation, banning with a reason, and timed bans.
 */
package com.lanlatix.weparty.account.ban

interface BanCallback {

    fun init()

    fun banAccount(reason: String?)

    fun banAccountUntil(account: String?, timeStamp: Long?)
}
