/*
 * One shared FansDot, built on first read, so its init launch runs then.
 */
package com.lanlatix.weparty.module.follow.dot

val fansDot by lazy { FansDot() }
