/*
 * Exposes one host replacement manager, created once on first access through a synchronized lazy.
 */
package com.lanlatix.weparty.network.host

public val hostReplaceManager: IHostReplaceManager by lazy {
    HostReplaceManagerImpl()
}
