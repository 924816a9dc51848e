/*
 * Callback that GlobalConfigManager calls with one config type's current cached list.
 */
package com.lanlatix.weparty.config

fun interface GlobalConfigListener {
    fun onConfigGet(configType: GlobalConfigType, values: List<String>)
}
