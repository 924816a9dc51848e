/*
 * Exposes one lazily created, process-wide StoreManager typed as StoreService.
 */
package com.lanlatix.weparty.store.manager

val storeManager: StoreService by lazy { StoreManager() }
