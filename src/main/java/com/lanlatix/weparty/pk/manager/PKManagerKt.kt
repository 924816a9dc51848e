/*
 * Exposes one lazily created PKManager, typed as PkManagerService and created on first access.
 */
package com.lanlatix.weparty.pk.manager

val pkManager: PkManagerService by lazy { PKManager() }
