/*
 * Exposes the medal feature as a single object that implements IMedalService by passing every call
 * to getService() from BaseDynamicModule. EmptyMedalService is the provider emptyService() hands
 * out; each of its methods returns an empty list or map, null, a do-nothing click listener, or a
 * failed Result2, so callers get harmless results instead of a crash. getModuleName() gives the
 * module the name "medal".
 */
package com.lanlatix.weparty.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo
import medal.MedalView2
import app.network.model.SocketResponse
import app.profile.api.ProfileLiveDataSource
import app.common.base.Result2

/**
 * 勋章组件
 */
object MedalModule : BaseDynamicModule<IMedalService>(IMedalService::class), IMedalService {

    /**
     * fetchUserMedalList is the only method here that reports an error, returning Result2.Failed
     * with AABModuleNotInitError.
     */
    class EmptyMedalService : IMedalService {
        /**
         * Created lazily once per instance, so repeated createProfileView calls return the same
         * listener.
         */
        val emptyMedalItemClickListener: MedalProfileView.OnItemClickListener by lazy {
            object : MedalProfileView.OnItemClickListener {
                override fun onItemClick(item: MedalInfo) {

                }
            }
        }

        /**
         * Returns null instead of itself, so it gives no further provider to resolve.
         */
        override fun getService(): ServiceProvider<IMedalService>? {
            return null
        }

        override fun init() {
        }

        override suspend fun fetchMedals(
            type: Int,
            ids: List<Long>?,
            values: Map<Long, Int>?,
        ): List<MedalInfo> {
            return emptyList()
        }

        override suspend fun getMedalData(medalId: Long): MedalData? {
            return null
        }

        override suspend fun fetchMedalsById(ids: List<Long>): Map<Long, MedalData> {
            return emptyMap()
        }

        override suspend fun fetchUserMedals(userInfo: UserInfo?): List<MedalInfo> {
            return emptyList()
        }

        override suspend fun fetchUserMedalList(
            userId: Long,
        ): Result2<SocketResponse<List<MedalData>>> {
            return Result2.Failed(AABModuleNotInitError())
        }

        override fun createProfileView(fm: FragmentManager): MedalProfileView.OnItemClickListener {
            return emptyMedalItemClickListener
        }

        override fun createBadgeView(context: Context): MedalView2? {
            return null
        }

        override fun createWallView(owner: ViewModelStoreOwner): ProfileLiveDataSource? {
            return null
        }

    }

    /**
     * Identifies this module to BaseDynamicModule; changing it changes which module is looked up.
     */
    override fun getModuleName(): String = "medal"


    /**
     * Each call builds a new EmptyMedalService, so its lazy listener is not shared between calls.
     */
    override fun emptyService(): ServiceProvider<IMedalService>? {
        return EmptyMedalService()
    }

    /**
     * Like the methods below, this does nothing here except forward to the service, so its effect
     * depends entirely on whichever provider getService() returns.
     */
    override fun init() {
        getService().init()
    }

    override suspend fun fetchMedals(
        type: Int,
        ids: List<Long>?,
        values: Map<Long, Int>?,
    ): List<MedalInfo> {
        return getService().fetchMedals(type, ids, values)
    }

    override suspend fun getMedalData(medalId: Long): MedalData? {
        return getService().getMedalData(medalId)
    }

    override suspend fun fetchMedalsById(ids: List<Long>): Map<Long, MedalData> {
        return getService().fetchMedalsById(ids)
    }

    override suspend fun fetchUserMedals(userInfo: UserInfo?): List<MedalInfo> {
        return getService().fetchUserMedals(userInfo)
    }

    override suspend fun fetchUserMedalList(
        userId: Long,
    ): Result2<SocketResponse<List<MedalData>>> {
        return getService().fetchUserMedalList(userId)
    }

    override fun createProfileView(fm: FragmentManager): MedalProfileView.OnItemClickListener {
        return getService().createProfileView(fm)
    }

    override fun createBadgeView(context: Context): MedalView2? {
        return getService().createBadgeView(context)
    }

    override fun createWallView(owner: ViewModelStoreOwner): ProfileLiveDataSource? {
        return getService().createWallView(owner)
    }

}
