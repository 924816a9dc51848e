/*
 * Callbacks to refresh configuration, returning a Boolean, and to dismiss a bell.
 */
package app.apm.listener

interface FrameListener {
    fun refreshConfig(): Boolean
    fun dismissBell()
}
