/*
 * Keeps the locally stored dynamic link prefix in step with the global config. Construction and
 * reload register this object as a listener for the prefix config type. refreshShareConfig asks
 * the config manager for that config on a coroutine, and onConfigGet stores the first value it
 * receives. When the list is empty or its first entry is null or empty, onConfigGet stores the
 * default prefix instead.
 */
package com.lanlatix.weparty.share.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.getGlobalConfigManager
import com.lanlatix.weparty.share.data.getDefaultDynamicLinkPrefix
import com.lanlatix.weparty.share.datasource.local.ShareLocalService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ShareManager : ShareManagerApi, GlobalConfigListener, CoroutineScope {
    /**
     * The SupervisorJob stops one failed config request from cancelling the scope, so later
     * refreshes can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.coroutineDispatcher())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    init {
        getGlobalConfigManager().addListener(GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX, this)
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX) {
            val configString = config.firstOrNull()
            if (configString.isNullOrEmpty()) {
                ShareLocalService.setDynamicLinkPrefix(getDefaultDynamicLinkPrefix())
            } else {
                ShareLocalService.setDynamicLinkPrefix(configString)
            }
       }
    }

    /**
     * Registers again before requesting, so the listener is in place when the response arrives.
     */
    override fun reload() {
        getGlobalConfigManager().addListener(GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX, this)
        refreshShareConfig()
    }

    fun refreshShareConfig() {
        launch {
            getGlobalConfigManager().requestConfig(true, GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX)
        }
    }
}
