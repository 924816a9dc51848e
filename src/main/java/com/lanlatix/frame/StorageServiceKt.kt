package com.lanlatix.frame

import com.lanlatix.frame.storage.PrefProvider

/**
 * One shared instance, created on first access and thread-safe by default.
 */
val storageServiceLazy = lazy { StorageService() }

fun getStorageService(): PrefProvider = storageServiceLazy.value

// Property form of getStorageService(), named apart from it on the JVM.
val storageService: PrefProvider
    @JvmName("storageService") get() = storageServiceLazy.value
