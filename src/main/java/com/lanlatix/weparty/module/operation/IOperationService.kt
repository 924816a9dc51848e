/*
 * Defines the contract of the operation service: suspend fetchers that return nullable data or a
 * Result2, getters that hand out objects scoped to a ViewModelStoreOwner, and calls that toggle
 * visibility, show a dialog or report an event. OperationModule in this document implements it by
 * forwarding each call, and its empty fallback answers with null, false or Result2.Failed.
 */
package com.lanlatix.weparty.module.operation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.livedata.FloatLiveDataSource
import app.lifecycle.provider.LifecycleProvider
import app.mapping.ValueMapProvider
import app.recharge.RechargePackageConfig
import com.lanlatix.weparty.module.operation.rechargepackage.data.EntranceType
import app.message.model2.AnchorMessage
import app.operation.banner.BannerHolder
import banner.BannerInfo
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData
import controller.MicSeatController
import family.activity.model.ActivityInfo
import operationapi.IOperationViewModel
import java.util.EnumMap
import app.common.base.Result2
import app.signin2.ShowSignInData

/**
 * Extends ServiceProvider with itself as the type argument, so any implementation, such as the
 * anonymous one built in emptyService(), also serves as a ServiceProvider<IOperationService>.
 */
interface IOperationService : ServiceProvider<IOperationService> {

    /**
     * Each getter that takes an owner receives the ViewModelStoreOwner that scopes the returned
     * object; null is what the fallback returns for all of them.
     */
    fun getPopupViewModel(owner: ViewModelStoreOwner) : MicSeatController?

    suspend fun fetchNewUserGift(forceRefresh: Boolean): NewUserGiftData?

    suspend fun fetchRewardDetails(): List<RewardDetailData>?

    fun clearCache()

    /**
     * Fetchers with a nullable result signal no data with null, while the Result2 fetchers report
     * failure through Result2.Failed.
     */
    suspend fun fetchCurrentConfig(): ShowSignInData?

    suspend fun fetchRewardsByIds(familyId: Long,rewardIds: List<Int>): Result2<Map<Int, List<String>>>

    /**
     * Results come back grouped in an EnumMap keyed by BannerType.
     */
    suspend fun fetchBannerGroups(groupTypes: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>>

    fun getDialogTexts(): Pair<String, String>?

    fun getBannerViewModel(owner: ViewModelStoreOwner): ValueMapProvider<EntranceType, RechargePackageConfig>?

    fun getRoomViewModel(owner: ViewModelStoreOwner) : LifecycleProvider?

    fun getActivityViewModel(owner: ViewModelStoreOwner) : FloatLiveDataSource?

    suspend fun fetchActivityDetail(activityId: Long): Result2<ActivityInfo>

    fun getGiftViewModel(owner: ViewModelStoreOwner) : IOperationViewModel?

    fun getTaskViewModel(owner: ViewModelStoreOwner) : BannerHolder?

    fun setFloatingVisible(isVisible: Boolean)

    /**
     * The fallback implementation answers false.
     */
    fun isFeatureEnabled(): Boolean

    /**
     * The callback receives the message paired with an AnchorMessageReplyCode; the fallback never
     * calls it.
     */
    fun showAnchorReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: Function2<AnchorMessage, AnchorMessageReplyCode, Unit>)

    fun reportEvent(eventKey: String?, event: String?)

    /**
     * OperationModule.init calls register() before forwarding here.
     */
    fun init()

}
