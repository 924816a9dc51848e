/*
 * Lazily builds the "MeDot" DotGroup, whose only child is fansDot.
 */
package com.lanlatix.weparty.dot

import com.lanlatix.frame.dot.DotGroup
import com.lanlatix.weparty.module.follow.dot.fansDot

val meDot: Lazy<DotGroup> = lazy {
    DotGroup("MeDot", arrayListOf(fansDot))
}
