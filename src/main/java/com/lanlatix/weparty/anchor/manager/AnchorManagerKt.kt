/*
 * Holds one AnchorManager, created on the first read of value.
 */
package com.lanlatix.weparty.anchor.manager

val anchorManager: Lazy<AnchorMessageManager> = lazy { AnchorManager() }
