package searchdata

import com.lanlatix.weparty.module.profile.data.RegionInfo

/**
 * One region the user may change to, with the changes already made and allowed, and endTime, when
 * changing closes (SystemClock.elapsedRealtime time, as RegionUserRes.closeTs).
 */
data class RegionItemData(
    val regionInfo: RegionInfo,
    val changedCount: Int,
    val maxCount: Int,
    val endTime: Long,
) : SearchItem
