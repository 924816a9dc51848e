/*
 * Lazily creates one shared ApmService instance on first access to apmService.
 */
package com.lanlatix.frame.apm

val apmService by lazy {
    ApmService()
}
