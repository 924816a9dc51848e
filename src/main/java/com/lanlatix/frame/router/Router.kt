package com.lanlatix.frame.router

import android.content.Context
import android.util.Log
import android.util.LruCache
import app.config5.AppInfo
import app.route.RouterRequest
import routing.BaseRouteRequest
import service.loader.ServiceLoader

object Router {

    val classMap = HashMap<String, Class<*>>()
    val handlerCache = LruCache<String, BaseRouteRequest>(100)
    val binderCache = LruCache<String, RouterInjector>(100)
    val managerCache = LruCache<String, RouterInitProvider>(100)

    var config: AppInfo? = null

    fun resolveUrl(path: String): String {
        val prefix = config?.tagPrefix
        val name = config?.appName
        if (prefix.isNullOrEmpty() || name.isNullOrEmpty()) {
            return path
        }
        return "${prefix}://${name}$path"
    }
    @JvmStatic
    fun createRequest(ctx: Context, path: String): RouterRequest {
        val prefix = config?.tagPrefix
        val name = config?.appName
        val path = if (prefix.isNullOrEmpty() || name.isNullOrEmpty()) {
           path
        } else {
            path.removePrefix("${prefix}://${name}")
        }
        return RouterRequest(ctx, path, null)
    }

    fun getService(path: String): Any? {
        return findClass(path)?.let { newInstance(it) }
    }

    /**
     * Loads the class named className + "_IBinder" and builds it with newInstance. A failed load
     * is logged and gives null, and null is never cached, so each later call tries again.
     */
    fun getBinder(className: String): RouterInjector? {
        if (className.isEmpty()) {
            return null
        }

        val cacheObj = binderCache[className]
        if (cacheObj != null) {
            return cacheObj
        }

        var binder: RouterInjector? = null
        try {
            val binderClass = Class.forName("${className}_IBinder")
            binder = newInstance(binderClass) as RouterInjector?
            if (binder != null) {
                binderCache.put(className, binder)
            }
        } catch (e: Exception) {
            Log.e("tag_router", "getBinderByClassName, e:$e")
        }
        return binder
    }

    fun findClass(path: String) = findClassEntry(path)?.second

    /**
     * Checks the cache first. Then it walks the providers already loaded, then the lazy iterator,
     * and merges every provider's routes into classMap until one contains the path. Same keys from
     * later providers overwrite earlier ones. An unknown path walks all providers on each call and
     * returns null.
     */
    fun findClassEntry(path: String): Pair<String, Class<*>>? {
        val cache = classMap[path]
        if (cache != null) {
            return path to cache
        }

        val classLoader = Thread.currentThread().contextClassLoader
        val serviceLoader = ServiceLoader(IRouterInit::class.java, classLoader)
        val iterator = serviceLoader.providers.iterator()
        // 逐个加载 IRouterInit，合并路由表直到找到目标路径
        while (true) {
            // The loop ends only when both the loaded providers and the lazy iterator are used up.
            if (!iterator.hasNext() && serviceLoader.lazyIterator?.hasNextService() != true) {
                break
            }

            val instance = if (iterator.hasNext()) {
                iterator.next().value
            } else {
                serviceLoader.lazyIterator?.next()
            }

            if (instance != null) {
                classMap.putAll(instance.getRoutes())
                val cls = instance.getRoutes()[path]
                if (cls != null) {
                    return path to cls
                }
            }
        }

        return null
    }

    /**
     * Any exception from the no-argument constructor is logged and turned into null.
     */
    fun newInstance(clazz: Class<*>) = try {
        clazz.newInstance()
    } catch (e: Exception) {
        Log.e("tag_router", "createInstance, e:$e")
        null
    }

    /**
     * Uses the runtime class name, so a subclass needs its own "_IBinder" class; with none,
     * nothing happens.
     */
    fun inject(key: Any){
        val className = key.javaClass.name
        getBinder(className)?.inject(key)
    }

}
