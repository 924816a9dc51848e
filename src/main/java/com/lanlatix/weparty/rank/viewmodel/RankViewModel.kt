/*
 * Supplies profile mark lists for a user, keyed by uid in a TimeoutLruCache. A cached list is
 * returned at once. Otherwise one request fetches the goods, and the result is cached and
 * published. Only uid is the cache key, so the goodsList of a later call for the same uid does not
 * affect a cache hit.
 */
package com.lanlatix.weparty.rank.viewmodel

import app.rank.api.RankApi
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import listener.ListenerFactory
import app.rank.data.MarkItem

class RankViewModel : BaseViewModel(), ListenerFactory {

    private val rankHttpService by fastLazy {
        App.instance.networkService.getService(RankApi::class.java)
    }

    private val profileMarkCache: TimeoutLruCache<Long, List<MarkItem>> by lazy {
        TimeoutLruCache(100, 10 * 60 * 1000L)
    }

    /**
     * Returns a new live data object on every call. A failed request leaves it without a value.
     */
    override fun getUserProfileMarkList(
        uid: Long, goodsList: List<Long>
    ): SingleEventLiveData<List<MarkItem>> {
        return SingleEventLiveData<List<MarkItem>>().apply {
            val result = profileMarkCache.get2(uid)
            if (result != null) {
                setLiveValue(result, true)
                return@apply
            }
            viewModelScope.launch {
                val result = rankHttpService.getGoodsInfoByIds(uid, goodsList)
                if (result is Result2.Success) {
                    val instanceList = ArrayList<MarkItem>()
                    // The output follows the order of goodsList, not the server's order. For
                    // example, ids [5, 3] yield the mark for 5 before the mark for 3.
                    for (goodsId in goodsList) {
                        result.data.data?.forEach {
                            if (it.id.toLong() == goodsId) {
                                instanceList.add(
                                    MarkItem(
                                        timeType = it.extraConfig.time,
                                        type = it.subType, rank = it.sort
                                    )
                                )
                            }
                        }
                    }
                    // An empty result, for example when the body is null, is cached too.
                    profileMarkCache.put2(uid, instanceList)
                    bindLiveValue(instanceList)
                } else if (result is Result2.Failed) {

                }
            }
        }
    }
}
