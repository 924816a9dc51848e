/*
 * Per-module settings: an enabled flag and a factory that builds the module from the shared
 * config.
 */
package app.apm.core

abstract class ApmModuleConfig<T : ApmLifecycleAware>(
    val enabled: Boolean
) {

    abstract fun createModule(commonConfig: ApmConfig2) : T
}
