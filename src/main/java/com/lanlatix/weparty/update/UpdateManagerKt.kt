/*
 * Process-wide lazy holder; reading value first builds UpdateManager, which runs its config
 * registration.
 */
package com.lanlatix.weparty.update

val updateManager = lazy {
    UpdateManager()
}
