/*
 * Fills in the given object; Router.inject finds implementations by the target's class name plus
 * "_IBinder".
 */
package com.lanlatix.frame.router

interface RouterInjector {
    fun inject(key: Any)
}
