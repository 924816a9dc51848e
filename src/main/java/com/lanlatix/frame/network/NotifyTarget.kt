/*
 * Interface with three accessors: a uri string, a key string and a Long uid.
 */
package com.lanlatix.frame.network

interface NotifyTarget {
    fun getUri(): String
    fun getKey(): String
    fun getUid(): Long
}
