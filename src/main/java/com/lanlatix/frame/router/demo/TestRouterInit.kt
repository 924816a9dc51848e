/*
 * A sample IRouterInit whose route table maps the empty-string path to this class itself; each
 * instance builds the table once in init.
 */
package com.lanlatix.frame.router.demo

import com.lanlatix.frame.router.IRouterInit

/**
 * 仅仅只是一个示例
 */
class TestRouterInit : IRouterInit {
    @JvmField
    val routeMap: HashMap<String, Class<*>>

    init {
        val  map = HashMap<String,Class<*>>()
        map[""] = TestRouterInit::class.java
        routeMap = map
    }

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
