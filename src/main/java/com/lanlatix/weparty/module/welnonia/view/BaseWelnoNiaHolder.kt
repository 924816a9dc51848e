/*
 * Base for binding-backed views filled per entering user.
 */
package com.lanlatix.weparty.module.welnonia.view

import androidx.viewbinding.ViewBinding
import app.room2.RoomUserEnterAttr

abstract class BaseWelnoNiaHolder<T : ViewBinding> {

    @JvmField
    var binding: T? = null

    abstract fun createBinding(): T

    abstract fun bind(userEnterAttr: RoomUserEnterAttr, content: String)

    /**
     * Throws IllegalStateException while binding is null; nothing here assigns it, so the caller
     * must store createBinding's result first.
     */
    fun getBinding(): T = binding ?: error("Binding not created")
}
