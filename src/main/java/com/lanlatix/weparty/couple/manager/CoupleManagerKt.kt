/*
 * Exposes one CoupleManager, created on first access, through the ICoupleManager interface.
 */
package com.lanlatix.weparty.couple.manager

val coupleManager: ICoupleManager by lazy { CoupleManager() }
