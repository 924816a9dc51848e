package com.lanlatix.frame.router

/**
 * A route table found through ServiceLoader (META-INF/services/com.lanlatix.frame.router.IRouterInit).
 * Keys are route paths and values the classes registered for them.
 */
interface IRouterInit {
    fun getRoutes(): Map<String, Class<*>>
}
