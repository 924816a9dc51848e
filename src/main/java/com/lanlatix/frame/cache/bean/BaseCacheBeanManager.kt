/*
 * Serves keyed values through three layers: a memory holder, a disk layer and a network fetch,
 * where subclasses supply disk and network access. getDataSync first asks getDataFromMemory, which
 * itself falls back to disk for memory misses, then fetches only the still-missing keys. Fetched
 * values are tagged with the request's attributes and stored via putData, which merges into the
 * memory value and persists it. Tag matching and merging go through cacheHelper, chosen by the
 * subclass's bound V type. Every value handed back passes through copyIfNeeded.
 */
package com.lanlatix.frame.cache.bean

import applog.AppLog
import app.common.base.Result2
import cache.field.SelectionHandler
import com.lanlatix.frame.base.CommonDataNullError
import java.lang.reflect.ParameterizedType

/**
 * 缓存管理器基类，整合内存、文件缓存和网络拉取。
 * 缓存的值都需实现 [BaseCacheBean]。
 */
abstract class BaseCacheBeanManager<K, V : BaseCacheBean>(
    /**
     * 拷贝方法，返回给调用方的值都会经它拷贝一份
     * */
    val copyFunc: ((V) -> V)?
) : ICacheBeanManager<K, V> {
    /**
     * 内存缓存大小
     * */
    abstract val maxSize: Int

    /**
     * 内存缓存的过期时间
     * */
    abstract val expireTime: Long

    /**
     * 日志标签
     * */
    val logTag: String by lazy {
        "${this::class.java.simpleName}#${hashCode()}"
    }

    /**
     * 缓存辅助类，用于辅助缓存的添加和读取操作处理缓存标签等
     * */
    val cacheHelper: SelectionHandler<V> by lazy {
        // This works only when the concrete subclass extends this class with explicit type
        // arguments; index 1 is V, and a generic intermediate subclass makes the casts fail on
        // first access.
        @Suppress("UNCHECKED_CAST")
        CacheHelperProvider.getCacheHelper((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<V>)
    }

    /**
     * 内存缓存持有者实例，封装 [SelectionHandler]+[LruCache] 管理缓存的读取和写入
     * */
    val cache: MemoryCacheHolder<K, V> by lazy {
        // Lazy, so the abstract maxSize and expireTime are read after subclass initialization
        // rather than during the base constructor.
        MemoryCacheHolder<K, V>(maxSize, expireTime, cacheHelper)
    }

    /**
     * 获取缓存数据，优先从内存取出，其次从磁盘读取，如果都没有则从网络拉取
     * 如果请求失败或结果为空，会通过 [Result2.Failed] 返回错误信息
     *
     * @param keys 唯一标识
     * @param useCache 是否读取缓存
     * @param attrSet 标签集合，用于过滤缓存结果
     * @param ignoreAttr 是否忽略标签检查，true 表示无论是否匹配都返回缓存
     * @return 返回缓存 Bean，失败时返回带错误的 Result
     */
    final override suspend fun getDataSync(
        keys: List<K>,
        useCache: Boolean,
        attrSet: Set<String>?,
        ignoreAttr: Boolean
    ): Result2<Map<K, V>> {
        val results = LinkedHashMap<K, V>()
        val noHitKeys = ArrayList<K>()
        // 1. memory cache
        if (useCache) {
            // With useCache true this covers memory and disk; with false both are skipped and
            // every key goes to the network.
            results += getDataFromMemory(keys, attrSet, ignoreAttr)
        }
        keys.forEach { key ->
            if (!results.containsKey(key)) {
                noHitKeys += key
            }
        }

        // 2. all cache hit
        if (noHitKeys.isEmpty()) {
            return Result2.Success(results)
        }

        // 从网络拉取
        AppLog.d(logTag, "getDataSync: all cache noHitKeys:$noHitKeys, keys=$keys, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttr")
        // Only keys not already in results are requested.
        val networkResult = fetchFromNetwork(noHitKeys, attrSet)
        val result = when (networkResult) {
            is Result2.Success -> {
                // With no requested tags, fetched values are tagged with the whole set from
                // cacheHelper.getKeys() instead.
                val attrSet2 = if (attrSet.isNullOrEmpty()) {
                    cacheHelper.getKeys()
                } else {
                    attrSet
                }
                networkResult.data.forEach {
                    // The fetched value is mutated before copying and storing, so both the
                    // returned copy and the stored value carry the tags.
                    it.value.attrSet.addAll(attrSet2) // 记录本次请求的标签
                    results[it.key] = copyIfNeeded(it.value)
                    // The caller gets a copy of the fetched value, while memory and disk get the
                    // result of merging it into any existing entry.
                    putData(it.key, it.value)
                }
                val noHitKey = keys.toSet() - results.keys
                AppLog.d(logTag, "getDataSync: network success noHitKey:$noHitKey, keys=$keys, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttr")
                // Partial results still succeed: for keys [a, b], with a cached and the network
                // returning only b or nothing, the map holds what was found and missing keys are
                // simply absent.
                if (results.isNotEmpty()) {
                    return Result2.Success(results)
                } else {
                    Result2.Failed(CommonDataNullError())
                }
            }

            is Result2.Failed -> {
                AppLog.e(
                    logTag,
                    "getDataSync: network fail noHitKey:$noHitKeys, error:$networkResult, keys=$keys, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttr",
                    null
                )
                // A network failure is reported only when no key was found in any layer; otherwise
                // the cached hits are returned as Success.
                if (results.isNotEmpty()) {
                    return Result2.Success(results)
                } else {
                    networkResult
                }
            }
        }
        return result
    }

    /**
     * 获取单个对象的缓存值
     *
     * @param key 唯一键
     */
    final override fun getData(key: K, attrSet: Set<String>?, ignoreAttr: Boolean): V? {
        return getDataFromMemory(listOf(key), attrSet, ignoreAttr)[key]
    }

    fun getDataFromMemory(keys: List<K>, attrSet: Set<String>?, ignoreAttr: Boolean): LinkedHashMap<K, V> {
        val noHitKeys = ArrayList<K>()
        val results = LinkedHashMap<K, V>()
        keys.forEach { key ->
            val cacheValue = cache.get(key)
            // A present value whose tags do not match counts as a miss and is looked up again on
            // disk.
            if (cacheValue != null && (ignoreAttr || cacheHelper.matches(attrSet, cacheValue))) {
                results[key] =  copyIfNeeded(cacheValue)
            } else {
                noHitKeys += key
            }
        }

        if (noHitKeys.isEmpty()) {
            return results
        }

        // 从磁盘拉取
        AppLog.d(logTag, "getData: memory cache noHitKeys:$noHitKeys, keys=$keys, attrSet=$attrSet, ignoreAttr=$ignoreAttr")
        AppLog.d(logTag, "getDataFromDisk: keys=$noHitKeys")
        val diskMap = loadFromDisk(noHitKeys)
        diskMap?.forEach {
            // Every disk value replaces the memory entry without merging, including values
            // rejected by the tag check below.
            cache.put(it.key, it.value)
        }
        diskMap?.forEach {
            if (ignoreAttr || cacheHelper.matches(attrSet, it.value)) {
                results[it.key] = copyIfNeeded(it.value)
            }
        }
        // Computed only for the log line.
        val noHitKey = keys.toSet() - results.keys
        AppLog.d(logTag, "getData: all cache noHitKeys:$noHitKey, keys=$keys, attrSet=$attrSet, ignoreAttr=$ignoreAttr")
        return results
    }

    fun copyIfNeeded(value: V): V {
        // Every cache hit and network result passes through here; with a null copyFunc the
        // value is returned as is.
        return copyFunc?.invoke(value) ?: value
    }

    /**
     * 批量从网络获取数据
     * */
    abstract suspend fun fetchFromNetwork(keys: ArrayList<K>, attrSet: Set<String>?): Result2<Map<K, V>>

    /**
     * 批量从磁盘获取数据
     * */
    abstract fun loadFromDisk(keys: ArrayList<K>): Map<K, V>?

    /**
     * 写入缓存数据，先与内存中的旧值合并写入内存，再交给 [saveToDisk] 持久化
     *
     * @param key 唯一标识
     * @param value 新值
     */
    override fun putData(key: K, value: V) {
        AppLog.d(logTag, "addObject: key=$key, value=$value")
        // On the first put for a key, value is both the merge target and the source; later puts
        // merge into the instance already held in memory, mutating it in place before it is saved.
        var cacheValue = cache.get(key)
        if (cacheValue == null) {
            cacheValue = value
        }
        // 旧值会和新值合并
        cacheHelper.setValue(
            target = cacheValue,
            value = value
        )
        cache.put(key, cacheValue)
        saveToDisk(mapOf(key to cacheValue))
    }

    /**
     * 批量持久化缓存数据
     *
     * @param cacheValue 缓存值映射
     */
    abstract fun saveToDisk(cacheValue: Map<K, V>)
}
