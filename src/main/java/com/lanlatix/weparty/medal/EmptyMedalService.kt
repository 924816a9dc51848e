/*
 * Implements MedalService with no real work behind it. The list and map fetches return empty
 * collections, the view and view-model factories and getService return null, clearCache does
 * nothing and the click listener ignores clicks. fetchMedalDataList is the one call that reports a
 * failure, returning an ApiResultFailure carrying AABModuleNotInitError, so its callers see an
 * error rather than empty data.
 */
package com.lanlatix.weparty.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.medal.data.MedalData
import com.lanlatix.weparty.medal.view.MedalItem
import com.lanlatix.weparty.medal.view.MedalProfileView
import com.lanlatix.weparty.medal.view.MedalView2
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel2
import com.lanlatix.weparty.profile.data.UserInfo
import app.common.base.Result2
import network.ApiResult

class EmptyMedalService: MedalService {

    /**
     * Built on first use and then reused, so every createMedalClickListener call on this instance
     * gets the same listener, whatever FragmentManager is passed.
     */
    val emptyMedalItemClickListener: EmptyMedalItemClickListener by lazy { EmptyMedalItemClickListener() }

    class EmptyMedalItemClickListener : MedalProfileView.OnItemClickListener {

        override fun onItemClick(medalItem: MedalItem) = Unit

    }

    override suspend fun fetchMedalList(
        profileType: Int,
        list: List<Long>,
        settingMap: Map<Long, Int>
    ): List<MedalItem> = emptyList()

    override fun createMedalClickListener(
        fm: FragmentManager
    ): MedalProfileView.OnItemClickListener = emptyMedalItemClickListener

    override fun clearCache() = Unit

    /**
     * Returns null rather than this instance.
     */
    override fun getService(): MedalService? = null

    override suspend fun fetchMedalsForUser(user: UserInfo): List<MedalItem> {
        return emptyList()
    }

    /**
     * Callers handling Result2 should expect this failure branch, not an empty success.
     */
    override suspend fun fetchMedalDataList(uid: Long): Result2<ApiResult<List<MedalData>>> {
        return Result2.ApiResultFailure(AABModuleNotInitError())
    }

    override fun createMedalView(context: Context): MedalView2? {
        return null
    }

    override fun createViewModel(owner: ViewModelStoreOwner): MedalViewModel2? {
        return null
    }

    override suspend fun fetchMedalsByIds(userIds: List<Long>): Map<Long, MedalData> {
        return emptyMap()
    }
}
