/*
 * Contract each APM module implements so ApmManager and the lifecycle observer can drive it.
 */
package app.apm.core

interface ApmLifecycleAware {
    fun start()
    fun onForeground()
    fun onBackground()
}
