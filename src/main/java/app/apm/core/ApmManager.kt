/*
 * Global registry holding the shared config, app state and enabled modules keyed by their config;
 * modules can be added only while state is INITIALIZED.
 */
package app.apm.core

import com.lanlatix.frame.apmnew.core.ApmState

object ApmManager{
    lateinit var commonConfig : ApmConfig2

    /**
     * LinkedHashMap keeps registration order, which is the order the lifecycle observer notifies
     * modules.
     */
    val modules = LinkedHashMap<ApmModuleConfig<*>, ApmLifecycleAware>()

    var currentActivityName: String?= null
    var inForeground : Boolean = false
    var state : ApmState = ApmState.IDLE

    fun addModule(config: ApmModuleConfig<*>){
        if (state != ApmState.INITIALIZED){
            throw IllegalStateException("can not add module when state is: $state")
        }
        // Disabled configs are skipped, and a config already present is not rebuilt, so adding the
        // same config twice yields one module.
        if (config.enabled && modules.contains(config).not()){
            // commonConfig must be assigned before this, or reading the lateinit property throws.
            modules[config] = config.createModule(commonConfig)
        }
    }
}
