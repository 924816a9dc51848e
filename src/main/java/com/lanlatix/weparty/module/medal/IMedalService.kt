/*
 * Declares the medal feature's operations: fetching medal info and data by type, id or user, and
 * creating medal-related views or listeners. It extends ServiceProvider<IMedalService>, so
 * MedalModule can implement it by forwarding every call to whichever provider it obtains.
 */
package com.lanlatix.weparty.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo
import medal.MedalView2
import app.network.model.SocketResponse
import app.profile.api.ProfileLiveDataSource
import app.common.base.Result2

interface IMedalService : ServiceProvider<IMedalService> {

    fun init()

    /**
     * ids and values are both nullable; values maps a medal id to an Int.
     */
    suspend fun fetchMedals(type: Int, ids: List<Long>?, values: Map<Long, Int>?): List<MedalInfo>

    suspend fun getMedalData(medalId: Long): MedalData?

    suspend fun fetchMedalsById(ids: List<Long>): Map<Long, MedalData>

    suspend fun fetchUserMedals(userInfo: UserInfo?): List<MedalInfo>

    /**
     * Unlike the other fetches, this reports failure through Result2, so callers can tell a
     * failure apart from an empty list.
     */
    suspend fun fetchUserMedalList(userId: Long): Result2<SocketResponse<List<MedalData>>>

    fun createProfileView(fm: FragmentManager): MedalProfileView.OnItemClickListener

    fun createBadgeView(context: Context): MedalView2?

    fun createWallView(owner: ViewModelStoreOwner): ProfileLiveDataSource?
}
