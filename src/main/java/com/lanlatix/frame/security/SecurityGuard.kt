package com.lanlatix.frame.security

/**
 * Contract for an app security check that runs once after init and can be queried synchronously
 * afterward.
 */
interface SecurityGuard {
    fun init()
    suspend fun checkSecurityAsync(): Boolean
    suspend fun verifyAppAsync(): Boolean
    // 安全的返回true，否则返回false
    fun isSecure(): Boolean
    /** Whether the app runs on an emulator (what verifyAppAsync answers), synchronously. */
    fun isEmulator(): Boolean
}
