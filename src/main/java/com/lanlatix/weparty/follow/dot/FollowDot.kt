/*
 * Holds one shared FansDot, created on first access, so its fans check starts just once.
 */
package com.lanlatix.weparty.follow.dot

val fansDot: FansDot by lazy { FansDot() }
