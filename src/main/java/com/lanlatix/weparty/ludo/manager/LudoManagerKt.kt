/*
 * Exposes one shared LudoManager as the LudoService, created on first access.
 */
package com.lanlatix.weparty.ludo.manager

/**
 * The first access builds the manager, which also registers it as a room listener.
 */
val ludoManager: LudoService by lazy { LudoManager() }
