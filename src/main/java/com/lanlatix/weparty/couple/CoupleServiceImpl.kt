/*
 * Exposes the couple feature through ICoupleService as a stateless facade: every method other than
 * getService, createCoupleView and createFloatView looks up the manager through getCoupleManager()
 * on each call and forwards its arguments. Results come back from the manager unchanged, except in
 * requestCoupleStatus, which rewraps them. Any caching, listener bookkeeping or call-order rules
 * therefore live in the manager. The two create methods build UI objects instead: a view model
 * scoped to the caller's owner and a float view for an online notification item.
 */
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
import com.lanlatix.weparty.module.couple.QueryCPStatusRes
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import photosource.LikePhotoDataSource
import app.family.listener.CpRoomListener
import app.network.model.SocketResponse
import app.common.base.Result2
import app.bonus.typed.TypedItem

class CoupleServiceImpl : ICoupleService {

    /**
     * Returns the instance itself as its own provider.
     */
    override fun getService(): ServiceProvider<ICoupleService>? = this

    /**
     * On success the manager's payload is dropped and replaced by an empty QueryCPStatusRes; any
     * other result is cast to Result2.Failed and returned as it is.
     */
    override suspend fun requestCoupleStatus(cpId: Long, uidList: List<Long>) =
        getCoupleManager().reportIntimacyOnMicTime(cpId, uidList).let { if (it is Result2.Success) Result2.Success(QueryCPStatusRes()) else it as Result2.Failed }

    override fun addListener(listener: CpRoomListener) {
        getCoupleManager().addListener(listener)
    }

    override fun removeListener(listener: CpRoomListener) {
        getCoupleManager().removeListener(listener)
    }

    override fun resetCoupleState() {
        // Nothing is reset locally; the call only asks the manager to pull offline invites.
        getCoupleManager().pullOfflineInvite()
    }

    override fun refreshCoupleStatus() {
        getCoupleManager().getMyCpAndFriends()
    }

    override fun getCurrentCoupleId(): Long? {
        return getCoupleManager().getCoupleUid()
    }

    override fun getCoupleUserIds(): Set<Long> {
        return getCoupleManager().getPendingUids()
    }

    override fun getFriendUserIds(): Set<Long> {
        return getCoupleManager().getFollowUids()
    }

    override fun getIntimacyText(value: Int, type: Int): String? {
        return getCoupleManager().getLevelText(value, type)
    }

    override fun getIntimacyLevelName(level: Int): String? {
        return getCoupleManager().getLevelName(level)
    }

    override fun getIntimacyConfig(level: Int): CoupleConfigInfo? {
        return getCoupleManager().getCoupleConfig(level)
    }

    override fun clearCoupleCache() {
        // Nothing is cleared here; the call only asks the manager to pull the couple configs.
        getCoupleManager().pullCoupleConfigs()
    }

    override fun createCoupleView(owner: ViewModelStoreOwner): LikePhotoDataSource {
        // ViewModelProvider returns the CoupleViewModel already held in the owner's store and uses
        // the factory only when none exists, so repeated calls with the same owner share one
        // instance.
        val viewModel = ViewModelProvider(owner, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
        return viewModel
    }

    override suspend fun fetchCoupleProfile(uid: Long): Result2<CoupleAndFriendInfo?> {
        return getCoupleManager().getCpAndFriends(uid)
    }

    override fun createFloatView(data: TypedItem): BaseFloatView {
        // Only CoupleOnlineNotifyItem data is accepted; any other TypedItem fails the cast with
        // ClassCastException.
        return CoupleOnlineFloatView(data as CoupleOnlineNotifyItem)
    }

    override fun blockIntimacy(sourceUserId: Long, blockType: IntimacyBlockType) {
        getCoupleManager().showNoIntimacyRemindDialog(sourceUserId, blockType)
    }

    override suspend fun fetchIntimacyRank(
        page: Long,
        interactUserId: Int?,
        rankList: Int,
        isPrivate: Boolean
    ): Result2<SocketResponse<GetIntimacyInfoRes>> {
        return getCoupleManager().getIntimacyInfo(page, interactUserId, rankList, isPrivate)
    }
}
