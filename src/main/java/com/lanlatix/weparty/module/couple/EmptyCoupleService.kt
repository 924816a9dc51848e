/*
 * Implements ICoupleService with no behaviour and is the object CoupleModule.emptyService()
 * returns. Each lookup returns null or an empty set, and each command and listener method does
 * nothing. Each suspend call returns Result2.Failed carrying a new AABModuleNotInitError, so
 * callers get a failed result instead of data. Its getService() returns null, so it points to no
 * further service.
 */
package com.lanlatix.weparty.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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
 * Internal, so it can only be created from code in the same Kotlin module.
 */
internal class EmptyCoupleService : ICoupleService {
    override suspend fun requestCoupleStatus(uid: Long, userIds: List<Long>): Result2<QueryCPStatusRes?> {
        // A new error object is built on each call, so no failure instance is shared between
        // callers.
        return Result2.Failed(AABModuleNotInitError())
    }

    /**
     * The listener is dropped, so this object never invokes it, and a later removeListener has
     * nothing to remove.
     */
    override fun addListener(l: CpRoomListener) = Unit

    override fun getIntimacyText(uid: Int, score: Int): String? = null

    override fun createCoupleView(owner: ViewModelStoreOwner): LikePhotoDataSource? {
        return null
    }

    /**
     * An empty set makes any membership check against couple user IDs false.
     */
    override fun getCoupleUserIds(): Set<Long> {
        return emptySet()
    }

    /**
     * Returns null, which the ServiceProvider type permits, because this object wraps no inner
     * service.
     */
    override fun getService(): ServiceProvider<ICoupleService>? {
        return null
    }

    override fun getCurrentCoupleId(): Long? {
        return null
    }

    override fun getIntimacyLevelName(levelStage: Int): String? {
        return null
    }

    override fun clearCoupleCache() = Unit

    override fun blockIntimacy(uid: Long, blockType: IntimacyBlockType) = Unit

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return null
    }

    override suspend fun fetchCoupleProfile(uid: Long): Result2<CoupleAndFriendInfo?> {
        return Result2.Failed(AABModuleNotInitError())
    }

    /**
     * As with getCoupleUserIds, an empty set makes every friend-ID check false.
     */
    override fun getFriendUserIds(): Set<Long> {
        return emptySet()
    }

    override fun refreshCoupleStatus() = Unit

    override fun resetCoupleState() = Unit

    override fun removeListener(l: CpRoomListener) = Unit
    override fun getIntimacyConfig(level: Int): CoupleConfigInfo? = null

    override suspend fun fetchIntimacyRank(
        targetUid: Long,
        block: Int?,
        p: Int,
        isCp: Boolean
    ): Result2<ListResult<GetIntimacyInfoRes>> {
        // Fails in the same way as the status and profile requests, so every suspend method here
        // reports the same error type.
        return Result2.Failed(AABModuleNotInitError())
    }
}
