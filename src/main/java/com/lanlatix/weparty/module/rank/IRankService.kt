/*
 * Contract for the rank feature: paging figures for rank tabs, a suspending per-uid lookup of rank
 * lists keyed by two integers, and an optional observer factory.
 */
package com.lanlatix.weparty.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.rank.data.RankListItemData as RankListItem
import com.lanlatix.frame.aab.ServiceProvider
import listener.ListenerFactory

interface IRankService : ServiceProvider<IRankService> {

    fun getRankCount(): Int

    fun getRankIndex(currentItem: Int) : Int

    suspend fun getRankList(uid: Long):  Map<Int, Map<Int, List<RankListItem>>>?

    fun observeRank(owner: ViewModelStoreOwner) : ListenerFactory?

}
