package com.lanlatix.frame.cache.bean

import app.common.base.Result2 as Result
import com.lanlatix.frame.base.CommonDataNullError

interface ICacheBeanManager<K, V : BaseCacheBean> {
    fun getData(id: Long?, headerInfo: Set<Int>?, forceSync: Boolean): V?

    suspend fun getDataSync(id: Long?, forceSync: Boolean, headerInfo: Set<Int>?, isBatch: Boolean): Result<V> {
        // The single id goes through the batch call, and the result is picked out of the returned
        // map.
        val result = putDataSync(listOf(id), forceSync, headerInfo, isBatch)
        return when (result) {
            is Result.Success -> result.data[id]?.let { Result.Success(it) } ?: Result.Failed(CommonDataNullError())
            is Result.Failed -> result
        }
    }

    suspend fun putDataSync(id: List<Long?>, forceSync: Boolean, headerInfo: Set<Int>?, isBatch: Boolean): Result<Map<Long?, V>>

    fun putData(key: K, value: V)
}
