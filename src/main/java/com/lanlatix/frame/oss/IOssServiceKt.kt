/*
 * Creates the shared upload service once, on first use, from apiFactory, which must be set before
 * then or the !! throws.
 */
@file:JvmName("IOssServiceKt")

package com.lanlatix.frame.oss

var apiFactory: (() -> IOssService)? = null

val ossService: IOssService by lazy { apiFactory!!.invoke() }
