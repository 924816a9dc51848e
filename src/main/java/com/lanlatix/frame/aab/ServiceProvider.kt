/*
 * Self-typed provider whose getService returns null while no real service exists, which
 * BaseDynamicModule treats as the signal to load one.
 */
package com.lanlatix.frame.aab

interface ServiceProvider<T: ServiceProvider<T>>{
    fun getService(): ServiceProvider<T>?
}
