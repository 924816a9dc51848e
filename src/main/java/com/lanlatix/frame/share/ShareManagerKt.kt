/*
 * Exposes one ShareManagerImpl, created on first access through synchronized lazy initialization.
 */
package com.lanlatix.frame.share

val shareManager: ShareService by lazy { ShareManagerImpl() }
