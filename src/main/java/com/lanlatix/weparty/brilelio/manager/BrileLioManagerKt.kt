/*
 * Lazily creates a single BrileLioManager, which callers see only as BrileLioService.
 */
package com.lanlatix.weparty.brilelio.manager

val brileLioManager by lazy { BrileLioManager() }

fun getBrileLioManager():BrileLioService = brileLioManager
