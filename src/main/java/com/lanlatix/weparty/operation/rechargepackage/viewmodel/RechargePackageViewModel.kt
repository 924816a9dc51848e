/*
 * Turns the GLOBAL_RECHARGE_PACKAGE global config, a list of JSON strings, into LiveData for the
 * UI. On construction it registers as a listener and replays any config already held through
 * onConfigGet, and onCleared unregisters it. Each parsed entry is routed by its type field:
 * entrance entries fill one LiveData per EntranceType, matched by entrance value, and resource
 * entries go to the resources list. loaded reports whether the list was non-empty, and reset asks
 * the manager to observe the config again.
 */
package com.lanlatix.weparty.operation.rechargepackage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import applog.AppLog
import app.common.base.Result2 as DataResult
import applog.ConsoleLogger
import app.mapping.ValueMapProvider
import app.recharge.RechargePackageConfig
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.operation.rechargepackage.data.ConfigType
import com.lanlatix.weparty.module.operation.rechargepackage.data.EntranceType
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.EnumMap
import java.util.HashMap

class RechargePackageViewModel: BaseViewModel(), ValueMapProvider<EntranceType, RechargePackageConfig>, GlobalConfigListener  {

    /**
     * 是否加载成功
     */
    val loaded = MutableLiveData<Boolean>()

    /**
     * Init fills this with one MutableLiveData per EntranceType, so a lookup for any entrance type
     * finds a holder.
     */
    override val stateMap: EnumMap<EntranceType, LiveData<RechargePackageConfig>> =
        EnumMap<EntranceType, LiveData<RechargePackageConfig>>(EntranceType::class.java)

    val resources = MutableLiveData<ArrayList<RechargePackageConfig>>()

    override fun reset() {
        globalConfigManager.observeConfig(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, true)
    }

    /**
     * The holders are created before the listener is added or the held config is replayed, so
     * onConfigGet always has somewhere to write.
     */
    init {
        for (entranceType in EntranceType.values()) {
            stateMap[entranceType] = MutableLiveData<RechargePackageConfig>()
        }
        // 注册配置变更监听器
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)

        // 获取初始配置并触发回调
        val initialConfig = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)
        initialConfig?.let {
            onConfigGet(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 移除配置变更监听器
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE){
            // An empty list clears everything: loaded becomes false, resources empty and every
            // entrance value null.
            if (config.isEmpty()) {
                setLiveValue(loaded, false, true)
                setLiveValue(resources, arrayListOf<RechargePackageConfig>(), true)
                EntranceType.values().forEach { entranceType ->
                    stateMap[entranceType]?.let {
                        setLiveValue(it, null, true)
                    }
                }
            } else {
                setLiveValue(loaded, true, true)
                // If two entries share an entrance number, the later one in the list overwrites
                // the earlier.
                val oldPackageMap = HashMap<Int, RechargePackageConfig>()
                val oldResources = arrayListOf<RechargePackageConfig>()
                config.map {
                    try {
                        // A string that fails to parse is logged and turned into null, then
                        // skipped, so one bad entry does not drop the rest.
                        getGson().fromJson<RechargePackageConfig?>(it, object : TypeToken<RechargePackageConfig?>() {}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                            .e("tag_gson", "froJsonErrorNull, e:${e}", null)
                        null
                    }
                }.forEach{
                    it?.let {
                        // Entries whose type matches neither ENTRANCE nor RESOURCE are ignored.
                        if (it.type == ConfigType.ENTRANCE.value) {
                            oldPackageMap[it.entrance] = it
                        } else if(it.type == ConfigType.RESOURCE.value) {
                            oldResources.add(it)
                        }
                    }
                }
                EntranceType.values().forEach { entranceType ->
                    stateMap[entranceType]?.let {
                        // Entrance types with no matching entry get null, so config from an
                        // earlier callback does not linger.
                        setLiveValue(it, oldPackageMap[entranceType.value], true)
                    }
                }
                setLiveValue(resources, oldResources, true)
            }
        }
    }

    // 获取最低充值金额
    fun getLowestRechargeMoney(): SingleEventLiveData<DataResult<String>> {
        val result = SingleEventLiveData<DataResult<String>>()
        // The work runs in viewModelScope and is cancelled with the view model; the caller gets
        // the LiveData at once and the value arrives later.
        viewModelScope.launch {
            setLiveValue(result, getLowestRechargeMoneyBlock(), true)
        }
        return result
    }
}
