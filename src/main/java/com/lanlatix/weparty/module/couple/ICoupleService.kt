/*
 * Declares the couple service contract that both CoupleModule and EmptyCoupleService implement.
 * Because it extends ServiceProvider<ICoupleService>, every implementation also provides
 * getService(). The suspend methods return Result2, while the plain methods return nullable values
 * or sets for lookups and nothing for commands.
 */
package com.lanlatix.weparty.module.couple

import androidx.lifecycle.ViewModelStoreOwner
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

interface ICoupleService : ServiceProvider<ICoupleService> {
    suspend fun requestCoupleStatus(uid: Long, userIds: List<Long>): Result2<QueryCPStatusRes?>
    /**
     * Pairs with removeListener, which takes the same CpRoomListener type; the empty
     * implementation ignores both.
     */
    fun addListener(l: CpRoomListener)
    fun getIntimacyText(uid: Int, score: Int): String?
    fun getIntimacyConfig(level: Int): CoupleConfigInfo?
    fun createCoupleView(owner: ViewModelStoreOwner): LikePhotoDataSource?
    fun getCoupleUserIds(): Set<Long>
    /**
     * Nullable: EmptyCoupleService returns null, so callers must handle the case where there is no
     * current couple ID.
     */
    fun getCurrentCoupleId(): Long?
    fun getIntimacyLevelName(levelStage: Int): String?
    fun clearCoupleCache()
    fun blockIntimacy(uid: Long, blockType: IntimacyBlockType)
    fun createFloatView(data: TypedItem): BaseFloatView?
    suspend fun fetchCoupleProfile(uid: Long): Result2<CoupleAndFriendInfo?>
    /**
     * Non-null like getCoupleUserIds; the empty implementation returns emptySet().
     */
    fun getFriendUserIds(): Set<Long>
    /**
     * isCp 1是cp，0是亲密度
     */
    suspend fun fetchIntimacyRank(targetUid: Long, block: Int?, p: Int, isCp: Boolean): Result2<ListResult<GetIntimacyInfoRes>>
    /**
     * Neither refreshCoupleStatus nor resetCoupleState returns a value, and EmptyCoupleService
     * implements both as no-ops.
     */
    fun refreshCoupleStatus()
    fun resetCoupleState()
    fun removeListener(l: CpRoomListener)
}
