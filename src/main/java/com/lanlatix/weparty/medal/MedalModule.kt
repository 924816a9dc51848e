/*
 * A singleton that is both a BaseDynamicModule keyed by MedalService and a MedalService itself, so
 * callers use MedalModule directly as the service. Each service method forwards its arguments
 * unchanged to getService() and returns that result, so which implementation answers is decided by
 * BaseDynamicModule. emptyService gives the base an EmptyMedalService, whose calls return empty
 * results, nulls or an AABModuleNotInitError failure.
 */
package com.lanlatix.weparty.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.medal.data.MedalData
import com.lanlatix.weparty.medal.view.MedalItem
import com.lanlatix.weparty.medal.view.MedalProfileView
import com.lanlatix.weparty.medal.view.MedalView2
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel2
import com.lanlatix.weparty.profile.data.UserInfo
import app.common.base.Result2
import network.ApiResult

object MedalModule : BaseDynamicModule<MedalService>(MedalService::class), MedalService {

    override fun getModuleName(): String = "medal"

    /**
     * Creates a new EmptyMedalService on each call, so lazily built listeners are not shared
     * between instances it returns.
     */
    override fun emptyService(): MedalService? {
        return EmptyMedalService()
    }

    /**
     * The forwarding methods add no logic: arguments, results and any thrown exception pass
     * straight through, and suspend calls suspend inside the service that getService() returns.
     */
    override suspend fun fetchMedalList(
        profileType: Int,
        list: List<Long>,
        settingMap: Map<Long, Int>
    ): List<MedalItem> = getService().fetchMedalList(profileType, list, settingMap)

    override fun createMedalClickListener(
        fm: FragmentManager
    ): MedalProfileView.OnItemClickListener = getService().createMedalClickListener(fm)

    override fun clearCache() {
        getService().clearCache()
    }

    override suspend fun fetchMedalsForUser(user: UserInfo): List<MedalItem> {
        return getService().fetchMedalsForUser(user)
    }

    override suspend fun fetchMedalDataList(uid: Long): Result2<ApiResult<List<MedalData>>> {
        return getService().fetchMedalDataList(uid)
    }

    override fun createMedalView(context: Context): MedalView2? {
        return getService().createMedalView(context)
    }

    override fun createViewModel(owner: ViewModelStoreOwner): MedalViewModel2? {
        return getService().createViewModel(owner)
    }

    override suspend fun fetchMedalsByIds(userIds: List<Long>): Map<Long, MedalData> {
        return getService().fetchMedalsByIds(userIds)
    }
}
