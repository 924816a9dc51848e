/*
 * Exposes the couple feature through one singleton that is both a BaseDynamicModule and an
 * ICoupleService itself. Apart from getModuleName and emptyService, every method it overrides is a
 * one-line forward to getService(). Callers therefore hold CoupleModule rather than any concrete
 * implementation. BaseDynamicModule decides which object getService() returns. CoupleModule only
 * supplies the module name and, through emptyService(), an EmptyCoupleService.
 */
package com.lanlatix.weparty.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import photosource.LikePhotoDataSource
import app.bonus.typed.TypedItem
import app.family.listener.CpRoomListener
import app.network.model.SocketResponse as ListResult
import app.common.base.Result2

/**
 * Passing ICoupleService::class ties the base class's service type to the interface this object
 * also implements, so each override can call the same method on getService().
 */
object CoupleModule: BaseDynamicModule<ICoupleService>(ICoupleService::class), ICoupleService {
    /**
     * This string is the name the module reports to BaseDynamicModule; changing it changes the
     * module name seen by any code that reads it.
     */
    override fun getModuleName(): String = "couple"

    /**
     * Suspend forwards run in the caller's coroutine and return the service's Result2, including
     * any Failed, exactly as received.
     */
    override suspend fun requestCoupleStatus(uid: Long, userIds: List<Long>): Result2<QueryCPStatusRes?> = getService().requestCoupleStatus(uid, userIds)

    override fun addListener(l: CpRoomListener) = getService().addListener(l)

    override fun getIntimacyText(uid: Int, score: Int): String? = getService().getIntimacyText(uid, score)

    override fun createCoupleView(owner: ViewModelStoreOwner): LikePhotoDataSource? = getService().createCoupleView(owner)

    override fun getCoupleUserIds(): Set<Long> = getService().getCoupleUserIds()

    override fun getCurrentCoupleId(): Long? = getService().getCurrentCoupleId()

    override fun getIntimacyLevelName(levelStage: Int): String? = getService().getIntimacyLevelName(levelStage)

    override fun clearCoupleCache() = getService().clearCoupleCache()

    override fun blockIntimacy(uid: Long, blockType: IntimacyBlockType) = getService().blockIntimacy(uid, blockType)

    override fun createFloatView(data: TypedItem): BaseFloatView? = getService().createFloatView(data)

    override suspend fun fetchCoupleProfile(uid: Long): Result2<CoupleAndFriendInfo?> = getService().fetchCoupleProfile(uid)

    override fun getFriendUserIds(): Set<Long> = getService().getFriendUserIds()

    override fun refreshCoupleStatus() = getService().refreshCoupleStatus()

    override fun resetCoupleState() = getService().resetCoupleState()

    override fun removeListener(l: CpRoomListener) = getService().removeListener(l)

    override fun getIntimacyConfig(level: Int): CoupleConfigInfo? =  getService().getIntimacyConfig(level)

    /**
     * ListResult is SocketResponse under an import alias, so this returns the service's Result2 of
     * SocketResponse<GetIntimacyInfoRes> unchanged.
     */
    override suspend fun fetchIntimacyRank(
        targetUid: Long,
        block: Int?,
        p: Int,
        isCp: Boolean
    ): Result2<ListResult<GetIntimacyInfoRes>> = getService().fetchIntimacyRank(targetUid, block, p, isCp)

    /**
     * Builds a new EmptyCoupleService on each call rather than reusing one instance.
     */
    override fun emptyService(): ServiceProvider<ICoupleService> = EmptyCoupleService()
}
