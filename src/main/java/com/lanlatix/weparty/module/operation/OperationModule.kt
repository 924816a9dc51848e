/*
 * Exposes the operation service through a singleton that implements IOperationService by
 * forwarding each call to the inherited getService(). Only getBannerViewModel, getGiftViewModel,
 * getTaskViewModel, fetchCurrentConfig, getPopupViewModel and init call register() before
 * forwarding; the others forward directly. emptyService() builds a do-nothing implementation:
 * nullable methods return null, Result2 methods return Failed with AABModuleNotInitError,
 * isFeatureEnabled returns false, and the Unit methods do nothing, so callers must handle all of
 * these results.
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
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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
 * Facade object; every call forwards to getService(), which falls back to the service built by
 * emptyService() until the real one is available.
 */
object OperationModule : BaseDynamicModule<IOperationService>(IOperationService::class), IOperationService {

    override suspend fun fetchNewUserGift(forceRefresh: Boolean): NewUserGiftData? {
        return getService().fetchNewUserGift(true)
    }

    override fun getModuleName(): String  = "operation"

    /**
     * Does not call register(); it returns whatever the service current at call time produces,
     * which for the fallback is Result2.Failed.
     */
    override suspend fun fetchBannerGroups(groupTypes: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>> {
        return getService().fetchBannerGroups(groupTypes)
    }

    override fun getDialogTexts(): Pair<String, String>? {
        return getService().getDialogTexts()
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): ValueMapProvider<EntranceType, RechargePackageConfig>? {
        // register() is called on every request, not only the first, and always before
        // getService() so that the lookup follows it.
        register()
        return getService().getBannerViewModel(owner)
    }

    override fun getRoomViewModel(owner: ViewModelStoreOwner): LifecycleProvider? {
        return getService().getRoomViewModel(owner)
    }

    override fun getActivityViewModel(owner: ViewModelStoreOwner): FloatLiveDataSource? {
        return getService().getActivityViewModel(owner)
    }

    override suspend fun fetchActivityDetail(activityId: Long): Result2<ActivityInfo> {
        return getService().fetchActivityDetail(activityId)
    }

    override suspend fun fetchRewardDetails(): List<RewardDetailData>? {
        return getService().fetchRewardDetails()
    }

    override suspend fun fetchRewardsByIds(
        familyId: Long,
        rewardIds: List<Int>
    ): Result2<Map<Int, List<String>>> {
        return getService().fetchRewardsByIds(familyId,rewardIds)
    }

    override fun getGiftViewModel(owner: ViewModelStoreOwner): IOperationViewModel? {
        // Same order as getBannerViewModel: register() first, then the lookup.
        register()
        return getService().getGiftViewModel(owner)
    }

    override fun clearCache() {
        // Forwards without register(); with the fallback in place this does nothing.
        getService().clearCache()
    }

    override fun getTaskViewModel(owner: ViewModelStoreOwner) : BannerHolder? {
        register()
        return getService().getTaskViewModel(owner)
    }

    override suspend fun fetchCurrentConfig(): ShowSignInData? {
        // The only suspend entry point that calls register() before forwarding; the other suspend
        // fetchers forward directly.
        register()
        return getService().fetchCurrentConfig()
    }


    override fun getPopupViewModel(owner: ViewModelStoreOwner): MicSeatController? {
        register()
        return getService().getPopupViewModel(owner)
    }

    override fun setFloatingVisible(visible: Boolean) {
        getService().setFloatingVisible(visible)
    }

    override fun init() {
        // Registers, then forwards init to whichever service getService() returns at that point.
        register()
        getService().init()
    }

    override fun isFeatureEnabled(): Boolean {
        // No register() here; while the fallback answers, this returns false.
        return getService().isFeatureEnabled()
    }

    override fun showAnchorReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: Function2<AnchorMessage, AnchorMessageReplyCode, Unit>) {
        getService().showAnchorReplyDialog(fm, message, replayCallback)
    }

    override fun reportEvent(eventKey: String?, event: String?) {
        getService().reportEvent(eventKey,event)
    }

    /**
     * Builds a new anonymous object on each call; nothing in this method caches it.
     */
    override fun emptyService(): ServiceProvider<IOperationService> {
        // Declared as IOperationService, which already extends ServiceProvider<IOperationService>,
        // so it fits the return type without a cast.
        return object : IOperationService {

            override suspend fun fetchNewUserGift(forceRefresh: Boolean): NewUserGiftData? {
                return null
            }

            override fun clearCache() {
            }

            /**
             * Null here stands for no data rather than an empty list.
             */
            override suspend fun fetchRewardDetails(): List<RewardDetailData>? {
                return null
            }

            override suspend fun fetchRewardsByIds(
                familyId: Long,
                rewardIds: List<Int>
            ): Result2<Map<Int, List<String>>> {
                // Fails without reading its arguments: fetchRewardsByIds(1L, listOf(3)) yields
                // Result2.Failed wrapping a fresh AABModuleNotInitError, the same outcome as
                // fetchActivityDetail and fetchBannerGroups below.
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun getTaskViewModel(owner: ViewModelStoreOwner): BannerHolder? {
                return null
            }

            override fun getBannerViewModel(owner: ViewModelStoreOwner): ValueMapProvider<EntranceType, RechargePackageConfig>? {
                return null
            }

            override fun getActivityViewModel(owner: ViewModelStoreOwner): FloatLiveDataSource? {
               return null
            }

            override fun getGiftViewModel(owner: ViewModelStoreOwner): IOperationViewModel? {
                return null
            }

            override fun getRoomViewModel(owner: ViewModelStoreOwner): LifecycleProvider? {
                return null
            }

            override suspend fun fetchCurrentConfig(): ShowSignInData? {
                return null
            }

            override suspend fun fetchActivityDetail(activityId: Long): Result2<ActivityInfo> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun fetchBannerGroups(groupTypes: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun getDialogTexts(): Pair<String, String>? {
                return null
            }

            override fun getPopupViewModel(owner: ViewModelStoreOwner): MicSeatController? {
               return null
            }

            /**
             * Reports the feature as disabled while this fallback answers.
             */
            override fun isFeatureEnabled(): Boolean {
                return false
            }

            override fun setFloatingVisible(visible: Boolean) {
            }

            /**
             * Shows nothing and never invokes replayCallback, so a caller waiting on a reply code
             * receives none.
             */
            override fun showAnchorReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: Function2<AnchorMessage, AnchorMessageReplyCode, Unit>) {

            }

            override fun reportEvent(eventKey: String?, event: String?) {
            }

            /**
             * Returns null, so this fallback points to no further service of its own.
             */
            override fun getService(): IOperationService? {
                return null
            }

            override fun init() {
            }
        }
    }


}
