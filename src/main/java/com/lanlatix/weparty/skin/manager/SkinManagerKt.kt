/*
 * Shared SkinManager instance, built on first access, which then starts loading the stored skin.
 */
package com.lanlatix.weparty.skin.manager

val skinManager: SkinManagerApi by lazy { SkinManager() }
