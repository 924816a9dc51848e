/*
 * Singleton rank module that implements the rank service by forwarding each call to whatever
 * getService() from BaseDynamicModule returns. emptyService supplies a stand-by implementation
 * with fixed answers, so callers get usable defaults through the same interface.
 */
package com.lanlatix.weparty.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.rank.data.RankListItemData as RankListItem
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import listener.ListenerFactory

object RankModule : BaseDynamicModule<IRankService>(IRankService::class), IRankService  {

    override fun getModuleName(): String =
        "rank"

    /**
     * The fallback reports one rank at index 0 and returns null for lists and observers, so
     * callers must accept null results; its own getService() is null.
     */
    override fun emptyService(): ServiceProvider<IRankService> {
        return object : IRankService {
            override fun getRankCount(): Int {
                return 1
            }

            override fun getRankIndex(currentItem: Int): Int {
                return 0
            }

            override suspend fun getRankList(uid: Long): Map<Int, Map<Int, List<RankListItem>>>? {
                return null
            }

            override fun observeRank(owner: ViewModelStoreOwner): ListenerFactory? {
                return null
            }

            override fun getService(): IRankService? =
                null

        }
    }

    /**
     * Each override is a straight pass-through with no caching or conversion.
     */
    override fun getRankCount(): Int {
        return getService().getRankCount()
    }

    override fun getRankIndex(currentItem: Int): Int {
        return getService().getRankIndex(currentItem)
    }

    override suspend fun getRankList(uid: Long): Map<Int, Map<Int, List<RankListItem>>>? {
        return getService().getRankList(uid)
    }

    override fun observeRank(owner: ViewModelStoreOwner): ListenerFactory? {
        return getService().observeRank(owner)
    }
}
