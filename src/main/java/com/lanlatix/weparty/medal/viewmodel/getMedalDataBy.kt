/*
 * Suspends while the medal manager fetches medals for the given ids, then passes the resulting
 * Long-to-MedalData map to the caller's SingleEventLiveData via bindLiveValue.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.medal.manager.getMedalManager
import com.lanlatix.weparty.module.medal.data.MedalData

internal suspend fun MedalViewModel.getMedalDataBy(
    medalIds: List<Long>,
    liveData: SingleEventLiveData<Map<Long, MedalData>>
) {
    val medals = getMedalManager().fetchMedalsById(medalIds)
    BaseViewModel.bindLiveValue(this, liveData, medals)
}
