/*
 * Holds one region with its changed and total counts and end timestamp.
 */
package app.region.change

import com.lanlatix.weparty.module.profile.data.RegionInfo

data class ChangeRegionItemData(
        val region: RegionInfo,
        val changedNum: Int,
        val totalNum: Int,
        val endTs: Long,
)
