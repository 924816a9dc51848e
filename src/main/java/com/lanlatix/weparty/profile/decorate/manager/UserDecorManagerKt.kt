/*
 * Lazily creates one UserDecorManager, shared by every getUserDecorManager call.
 */
package com.lanlatix.weparty.profile.decorate.manager

private val userDecorManager by lazy {
    UserDecorManager()
}

fun getUserDecorManager(): UserDecorApi = userDecorManager
