/*
 * Supplies room helpers: animation URLs for the six CP levels, the ordered list of occupied mic
 * seats, and the display label for a mic operation. Seat order is set by MicOrderComparator
 * ranking each map key.
 */
package com.lanlatix.weparty.room.util

import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.room.data.MicOperate
import app.common.base.lazyNone
import resource.ResourceUtils
import room.notify.MicSeatInfo

val CP_DEFAULT_URL_PREFIX: String by lazyNone {
    App.instance.ossService.getUrl("/big_img/cp/")
}

/**
 * Built once when this file's top-level state is first set up, which also forces the lazy prefix
 * lookup through ossService.
 */
val levelSvgaUrls = listOf(
    "${CP_DEFAULT_URL_PREFIX}lv1.svga",
    "${CP_DEFAULT_URL_PREFIX}lv2.svga",
    "${CP_DEFAULT_URL_PREFIX}lv3.svga",
    "${CP_DEFAULT_URL_PREFIX}lv4.svga",
    "${CP_DEFAULT_URL_PREFIX}lv5.svga",
    "${CP_DEFAULT_URL_PREFIX}lv6.svga",
)

fun getMicOnMembersOrderByIndex(micSeatsInfo: Map<Int, MicSeatInfo>): ArrayList<MicSeatInfo> {
    // Empty seats are dropped before sorting, and only values are kept, so callers lose the seat
    // keys; an empty map gives an empty list.
    return micSeatsInfo.entries.asSequence().filter { !it.value.isEmpty() }.sortedWith(MicOrderComparator()).map { it.value }.toCollection(ArrayList())
}

fun getMicOperateLabel(op: MicOperate): String? {
    return when (op) {
        // These two operations have no label, so callers get null.
        MicOperate.MIC_ON, MicOperate.MIC_OFF -> null
        MicOperate.MIC_LOCK -> ResourceUtils.getString(R.string.common_lock)
        MicOperate.MIC_UN_LOCK -> ResourceUtils.getString(R.string.common_un_lock)
        MicOperate.MIC_MUTE -> ResourceUtils.getString(R.string.common_mute)
        MicOperate.MIC_UN_MUTE -> ResourceUtils.getString(R.string.common_un_mute)
        MicOperate.MIC_INVITE_OLD -> ResourceUtils.getString(R.string.common_invite)
        MicOperate.MIC_LISTEN -> ResourceUtils.getString(R.string.common_listen)
        // Shares its label with MIC_INVITE_OLD.
        MicOperate.MIC_INVITE -> ResourceUtils.getString(R.string.common_invite)
        MicOperate.MIC_ACCEPT_INVITE -> ResourceUtils.getString(R.string.common_accept)
        MicOperate.MIC_REJECT_INVITE -> ResourceUtils.getString(R.string.common_reject)
    }
}
