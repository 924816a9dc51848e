package com.lanlatix.frame.security

/**
 * Kotlin's lazy is synchronized by default, so one instance is built on first access and shared
 * afterwards.
 */
private val securityService = lazy { SecurityService() }

fun getSecurityService(): ISecurityService = securityService.value
