/*
 * Single shared manager instance, created on first access and reused after that.
 */
package com.lanlatix.weparty.room.playcenter.manager

val playCenterManager by lazy {
    PlayCenterManagerImpl()
}
