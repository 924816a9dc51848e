/*
 * Serves medal data for the IMedalService interface. Single-medal and by-id lookups go to
 * medalManager. A user's owned medals come from a lazily created HTTP API. fetchMedals builds a
 * display list: an optional VIP entry first, then one detail per known medal id. The rest hands
 * out view-side objects: a wall view model, a click listener and a badge view.
 */
package com.lanlatix.weparty.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.medal.api.MedalApi
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.medal.manager.medalManager
import com.lanlatix.weparty.medal.view.MedalView
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.IMedalService
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.medal.ui.MedalPreviewListener
import medal.MedalBrief
import medal.MedalDetail
import medal.MedalInfo
import medal.MedalView2
import app.network.model.SocketResponse
import app.common.base.Result2
import app.profile.api.ProfileLiveDataSource
import resource.ResourceUtils

class MedalServiceImpl : IMedalService {

    /**
     * Created on the first fetchUserMedalList call, not at construction.
     */
    private val medalHttpService by lazy {
        App.instance.networkService.create(MedalApi::class.java)
    }

    override fun init() {
        medalManager.prepare()
    }

    override suspend fun fetchUserMedalList(uid: Long): Result2<SocketResponse<List<MedalData>>> {
        // Asks only for medals with the OWN status belonging to uid.
        return medalHttpService.getUserMedals(MedalStatus.OWN.status, uid, 1)
    }

    override suspend fun fetchMedalsById(ids: List<Long>): Map<Long, MedalData> {
        return medalManager.fetchMedals(ids)
    }

    /**
     * The VIP entry, if any, always comes before the medal details. Details follow the order of
     * medalIds, so a repeated id yields a repeated entry.
     */
    override suspend fun fetchMedals(vipLevel: Int, medalIds: List<Long>?, medalLevels: Map<Long, Int>?): List<MedalInfo> {
        val result = mutableListOf<MedalInfo>()
        //vip徽章处理
        if (vipLevel > 0) {
            // The VIP entry is added only when vipLevel is positive, a level icon exists and
            // parseNewMedal succeeds.
            LevelModule.getLevelIcon(vipLevel)?.let { torbeTia ->
                torbeTia.parseNewMedal()?.let { vipMedal ->
                    val vipName = when (vipLevel) {
                        1 -> ResourceUtils.getString(R.string.level_vip1_name)
                        2 -> ResourceUtils.getString(R.string.level_vip2_name)
                        3 -> ResourceUtils.getString(R.string.level_vip3_name)
                        4 -> ResourceUtils.getString(R.string.level_vip4_name)
                        5 -> ResourceUtils.getString(R.string.level_vip5_name)
                        6 -> ResourceUtils.getString(R.string.level_vip6_name)
                        else -> ""
                    }
                    result.add(MedalBrief(vipLevel, vipName, vipMedal.icon,vipMedal.effect))
                }
            }
        }
        if (!medalIds.isNullOrEmpty()) {
            // mapNotNull drops any id the returned map lacks, so unknown ids simply vanish from
            // the result.
            MedalModule.fetchMedalsById(medalIds).let { medalMap ->
                medalIds.mapNotNull { medalMap[it] }.map { medal ->
                    val levelInfo = medalLevels?.get(medal.medalId) ?: 0
                    MedalDetail(
                        medal.level,
                        medal.name,
                        medal.getDescStr(levelInfo),
                        levelInfo,
                        medal.url,
                        medal.dynamicUrl
                    )
                }.let { result.addAll(it) }
            }
        }
        return result
    }

    override suspend fun fetchUserMedals(info: UserInfo?): List<MedalInfo> {
        // A null user returns an empty list without fetching anything.
        if (info == null) return emptyList()
        return fetchMedals(info.vipLevel, info.medalIds, info.medalLevels)
    }

    override suspend fun getMedalData(id: Long): MedalData? {
        return medalManager.fetchMedal(id)
    }

    override fun createWallView(owner: ViewModelStoreOwner): ProfileLiveDataSource {
        // ViewModelProvider hands back the same MedalViewModel for repeated calls with the same
        // owner.
        return ViewModelProvider(owner)[MedalViewModel::class.java]
    }

    override fun createProfileView(fm: FragmentManager): MedalProfileView.OnItemClickListener {
        return MedalPreviewListener(fm)
    }

    override fun getService(): ServiceProvider<IMedalService> {
        return this
    }

    override fun createBadgeView(context: Context): MedalView2 {
        // Returns a MedalView, exposed only through its MedalView2 type.
        return MedalView(context)
    }
}
