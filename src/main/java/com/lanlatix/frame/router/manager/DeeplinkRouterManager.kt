/*
 * The process-wide DeeplinkManager, built as DefaultDeeplinkManager on first access through lazy.
 */
package com.lanlatix.frame.router.manager

val deeplinkRouterManager: DeeplinkManager by lazy{DefaultDeeplinkManager()}
