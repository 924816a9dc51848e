/*
 * Holds the one lazily created WelnoNiaManager behind IWelnoNiaManager.
 */
package com.lanlatix.weparty.welnonia.manager

val welnoNiaManager: IWelnoNiaManager by lazy { WelnoNiaManager() }
