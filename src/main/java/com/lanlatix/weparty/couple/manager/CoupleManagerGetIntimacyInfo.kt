/*
 * Builds a uid-to-intimacy-list map for one couple type. When cached is true it reads the shared
 * intimacyCache first, then fetches all remaining valid uids from the couple service in one
 * request. Fetched lists are written both to the cache and to the result.
 */
package com.lanlatix.weparty.couple.manager

import app.common.base.Result2
import util.UidValidator
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleType

internal suspend fun CoupleManager.getIntimacyInfo(
    cached: Boolean,
    uids: List<Long>,
    type: CoupleType
): Map<Long, List<CoupleBaseUserInfo>> {

    val intimacyInfoMap = mutableMapOf<Long, List<CoupleBaseUserInfo>>()
    val needLoadList = mutableListOf<Long>()

    if (cached) {
        // 從緩存獲取
        uids.forEach { uid ->
            if (!UidValidator.isValidUid(uid)) return@forEach
            // The key joins uid and type, e.g. uid 42 with type value 3 gives 42_3, so each type
            // is cached separately.
            val cacheKey = "${uid}_${type.type}"
            val cache = intimacyCache.value[cacheKey]
            if (cache != null) {
                intimacyInfoMap[uid] = cache
            } else {
                needLoadList.add(uid)
            }
        }
    } else {
        // Invalid uids are dropped in both branches and never appear in the result.
        uids.filterTo(needLoadList) { UidValidator.isValidUid(it) }
    }

    if (needLoadList.isEmpty()) {
        return intimacyInfoMap
    }

    // 從服務端獲取未緩存的數據並寫入緩存
    when (val result = coupleService.getIntimacyInfoListByUid(needLoadList, type.type)) {
        is Result2.Failed -> {}
        is Result2.Success -> {
            // On Failed, nothing is cached and only cache hits are returned.
            val fetchInfoMap = result.data.data ?: emptyMap()
            needLoadList.forEach { uid ->
                val cacheKey = "${uid}_${type.type}"
                // Uids the server omits get an empty list, which is cached, so later cached calls
                // skip them.
                val intimacyInfo = fetchInfoMap[uid.toLong()] ?: emptyList()

                intimacyCache.value.put(cacheKey, intimacyInfo)
                intimacyInfoMap[uid] = intimacyInfo
            }
        }
    }

    return intimacyInfoMap
}
