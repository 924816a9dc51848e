/*
 * Holds one ShareLauncher inside a Lazy, built on first value access.
 */
package com.lanlatix.weparty.share

val shareManager = lazy {
    ShareLauncher()
}
