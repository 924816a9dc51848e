package com.lanlatix.frame.commonui.debug

/**
 * The debug panel's providers: a page adds its provider while it lives and removes it when it is
 * destroyed, so the panel offers only the pages that are open.
 */
object DebugPanelDefaults {

    private val providers = LinkedHashSet<Any>()

    fun addProvider(provider: Any) {
        synchronized(providers) { providers.add(provider) }
    }

    fun removeProvider(provider: Any) {
        synchronized(providers) { providers.remove(provider) }
    }
}
