/*
 * Logs the LoginManager out, passing true to logout.
 */
package com.lanlatix.weparty.account.login.manager

private suspend fun LoginManager.deleteAccount11() {
    logout(true)
}
