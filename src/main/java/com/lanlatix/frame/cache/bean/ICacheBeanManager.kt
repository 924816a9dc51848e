/*
 * Defines a manager that reads and stores cache beans by key. The single-key suspend read wraps
 * its id in a list, calls the batch form, and unwraps that one entry.
 */
package com.lanlatix.frame.cache.bean

import app.common.base.Result2 as Result
import com.lanlatix.frame.base.CommonDataNullError

interface ICacheBeanManager<K, V : BaseCacheBean> {
    fun getData(id: K, headerInfo: Set<String>?, forceSync: Boolean): V?

    suspend fun getDataSync(id: K, forceSync: Boolean, headerInfo: Set<String>?, isBatch: Boolean): Result<V> {
        val result = getDataSync(listOf(id), forceSync, headerInfo, isBatch)
        return when (result) {
            is Result.Success -> result.data[id]?.let { Result.Success(it) } ?: Result.Failed(CommonDataNullError())
            is Result.Failed -> result
        }
    }

    suspend fun getDataSync(id: List<K>, forceSync: Boolean, headerInfo: Set<String>?, isBatch: Boolean): Result<Map<K, V>>

    fun putData(key: K, value: V)
}
