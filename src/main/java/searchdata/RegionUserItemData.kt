package searchdata

import com.lanlatix.weparty.module.profile.data.RegionUserRes

/**
 * The region search block: the users of a region and the regions the user may change to.
 */
data class RegionUserItemData(val userRes: RegionUserRes) : SearchItem
