package com.lanlatix.weparty.couple

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.couple.view.CoupleOnlineFloatView
import com.lanlatix.weparty.couple.view.CoupleOnlineNotifyItem
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.ICoupleService
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import photosource.LikePhotoDataSource
import app.family.listener.CpRoomListener
import app.network.model.SocketResponse
import app.common.base.Result2
import app.bonus.typed.TypedItem

/**
 * Thin facade over the couple manager; every call fetches it through getCoupleManager() rather
 * than holding a reference, so state lives only in the manager.
 */
class CoupleServiceImpl : ICoupleService {

    /**
     * Returns itself, so the service provider lookup resolves to this same instance.
     */
    override val service: ServiceProvider?
        get() = this

    override suspend fun requestCoupleStatus(cpId: Long, uidList: List<Long>) =
        getCoupleManager().requestCoupleStatus(cpId, uidList)

    override fun addListener(listener: CpRoomListener) {
        getCoupleManager().addListener(listener)
    }

    override fun removeListener(listener: CpRoomListener) {
        getCoupleManager().removeListener(listener)
    }

    override fun resetCoupleState() {
        getCoupleManager().resetCoupleState()
    }

    override fun refreshCoupleStatus() {
        getCoupleManager().refreshCoupleStatus()
    }

    override fun getCurrentCoupleId(): Long? {
        return getCoupleManager().getCurrentCoupleId()
    }

    override fun getCoupleUserIds(): Set<Long> {
        return getCoupleManager().getCoupleUserIds()
    }

    override fun getFriendUserIds(): Set<Long> {
        return getCoupleManager().getFriendUserIds()
    }

    override fun getIntimacyText(value: Int, type: Int): String? {
        return getCoupleManager().getIntimacyText(value, type)
    }

    override fun getIntimacyLevelName(level: Int): String? {
        return getCoupleManager().getIntimacyLevelName(level)
    }

    override fun getIntimacyConfig(level: Int): CoupleConfigInfo? {
        return getCoupleManager().getIntimacyConfig(level)
    }

    override fun clearCoupleCache() {
        getCoupleManager().clearCoupleCache()
    }

    override fun createCoupleView(owner: ViewModelStoreOwner): LikePhotoDataSource {
        // ViewModelProvider returns the existing CoupleViewModel scoped to owner if one exists, so
        // repeated calls share one instance per owner.
        val viewModel = ViewModelProvider(owner, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
        // The view model is handed back typed as LikePhotoDataSource; callers see only that
        // interface.
        return viewModel
    }

    override suspend fun fetchCoupleProfile(uid: Long): Result2<CoupleAndFriendInfo?> {
        return getCoupleManager().fetchCoupleProfile(uid)
    }

    override fun createFloatView(data: TypedItem): BaseFloatView {
        // Unchecked cast: any TypedItem other than CoupleOnlineNotifyItem throws
        // ClassCastException here.
        return CoupleOnlineFloatView(data as CoupleOnlineNotifyItem)
    }

    override fun blockIntimacy(sourceUserId: Long, blockType: IntimacyBlockType) {
        getCoupleManager().blockIntimacy(sourceUserId, blockType)
    }

    override suspend fun fetchIntimacyRank(
        page: Long,
        interactUserId: Int?,
        rankList: Int,
        isPrivate: Boolean
    ): Result2<SocketResponse<GetIntimacyInfoRes?>> {
        return getCoupleManager().fetchIntimacyRank(page, interactUserId, rankList, isPrivate)
    }
}
