/*
 * Lets visitor rows fetch medals through a callback and report taps by uid.
 */
package com.lanlatix.weparty.visitors.adapter

import medal.MedalInfo

interface VisitorsListItemListener {

    fun getMedalList(vipLevel: Int, medalIds: List<Long>, callback: (List<MedalInfo>?) -> Unit)

    fun onItemClick(uid: Long)
}
