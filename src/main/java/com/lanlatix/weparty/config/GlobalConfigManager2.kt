/*
 * Defines the global-config contract that GlobalConfigManager implements: cached reads, per-type
 * listeners, throttled or forced refreshes, single-type fetches, a game version check and logout.
 * It extends FrameListenerRegistry<FrameState>.
 */
package com.lanlatix.weparty.config

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import app.common.base.Result2

interface GlobalConfigManager2 : FrameListenerRegistry<FrameState> {

    fun setRefreshEnabled()

    /**
     * In GlobalConfigManager, true skips the 15-minute throttle and restarts the periodic refresh.
     */
    fun refreshConfig(urgent: Boolean)

    /**
     * 获取缓存的全局配置
     */
    fun getConfigValues(configType: GlobalConfigType): List<String>?

    /**
     * 监听全局配置变更
     */
    fun addConfigListener(configType: GlobalConfigType, listener: GlobalConfigListener)

    fun removeConfigListener(configType: GlobalConfigType, listener: GlobalConfigListener)

    /**
     * 拉取全局配置列表
     */
    suspend fun fetchConfig(configType: GlobalConfigType): Result2<Any?>

    suspend fun fetchConfigList(configType: GlobalConfigType): List<String>?

    fun observeConfig(configType: GlobalConfigType, isRefreshEnabled: Boolean = false): SingleEventLiveData<List<String>?>

    fun logout()
}
