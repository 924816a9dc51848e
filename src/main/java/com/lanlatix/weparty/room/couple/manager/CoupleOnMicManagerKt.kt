package com.lanlatix.weparty.room.couple.manager

/**
 * The one couple on-mic manager, built on first use (the room's CoupleOnMicComp starts its check).
 */
val coupleOnMicManager by lazy { CoupleOnMicManager() }
