package com.lanlatix.weparty.operation

import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import api.user.UserApi
import app.common.base.Result2
import app.lifecycle.provider.LifecycleProvider
import app.livedata.FloatLiveDataSource
import app.mapping.ValueMapProvider
import app.message.model2.AnchorMessage
import app.model.BannerConfigReq
import app.model.GlobalRoomConfigReq
import app.recharge.RechargePackageConfig
import app.operation.banner.BannerHolder
import app.signin2.ShowSignInData
import applog.Logger
import banner.BannerInfo
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.operation.IOperationService
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData
import com.lanlatix.weparty.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.operation.supergift.SuperGiftEnergyBoxDialog
import com.lanlatix.weparty.operation.banner.BannerViewModel
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.weparty.operation.datasource.local.OperationLocalService
import com.lanlatix.weparty.operation.invite.datasource.local.BigSupportInviteLocalService
import com.lanlatix.weparty.operation.manager.operationManager
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.weparty.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.weparty.operation.signinreward.datasource.local.SignInRewardLocalService
import com.lanlatix.weparty.operation.supersupporter.BecomeSuperSupporterDialog
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import controller.MicSeatController
import dalsafen.viewmodel.DalsaFenViewModel
import factory.GiftWishViewModelFactory
import family.activity.model.ActivityInfo
import network.api.ActivityApi
import operationapi.IOperationViewModel
import java.util.EnumMap

private const val TAG = "tag_operation"

/**
 * The operation feature's service, found by OperationModule through META-INF/services once the
 * operation split is installed: its view models, the new-user gift, the daily sign-in, the home
 * banners, and the rate-app push listener it starts.
 */
class OperationServiceImpl : IOperationService {

    private val activityApi by lazy { App.instance.networkService.create(ActivityApi::class.java) }

    private val userApi by lazy { App.instance.networkService.create(UserApi::class.java) }

    @Volatile
    private var newUserGift: NewUserGiftData? = null

    /** Set by the screens that learn whether the user may see the big-supporter invite. */
    @Volatile
    private var floatingVisible = false

    override fun getService(): ServiceProvider<IOperationService> = this

    override fun init() {
        operationManager.value.init()
    }

    override fun clearCache() {
        newUserGift = null
    }

    /** The room's activities (banners, CP activity, world cup), one per room page. */
    override fun getPopupViewModel(owner: ViewModelStoreOwner): MicSeatController? =
        ViewModelProvider(owner)[RoomActivityViewModel::class.java]

    override fun getBannerViewModel(owner: ViewModelStoreOwner): ValueMapProvider<EntranceType, RechargePackageConfig> =
        ViewModelProvider(owner)[RechargePackageViewModel::class.java]

    override fun getRoomViewModel(owner: ViewModelStoreOwner): LifecycleProvider =
        ViewModelProvider(owner)[DalsaFenViewModel::class.java]

    override fun getActivityViewModel(owner: ViewModelStoreOwner): FloatLiveDataSource =
        ViewModelProvider(owner, GiftWishViewModelFactory())[BriroNixViewModel::class.java]

    override fun getGiftViewModel(owner: ViewModelStoreOwner): IOperationViewModel =
        ViewModelProvider(owner)[OperationViewModel::class.java]

    override fun getTaskViewModel(owner: ViewModelStoreOwner): BannerHolder =
        ViewModelProvider(owner)[BannerViewModel::class.java]

    /**
     * The gift a new user gets for going on mic, kept until clearCache or a forced refresh; none
     * once its dialog has been shown.
     */
    override suspend fun fetchNewUserGift(forceRefresh: Boolean): NewUserGiftData? {
        if (OperationLocalService.instance.hasShowNewUserGiftDialog) return null
        if (!forceRefresh) newUserGift?.let { return it }
        val result = activityApi.getNewUserOnMicRewardInfo(1)
        Logger.i(TAG, "fetchNewUserGift, result:$result")
        val data = (result as? Result2.Success)?.data?.data
        newUserGift = data
        return data
    }

    /** The rewards of the new-user gift. */
    override suspend fun fetchRewardDetails(): List<RewardDetailData>? = fetchNewUserGift(false)?.rewards

    /**
     * Today's sign-in: whether the entry shows, whether its dialog pops (shown, not signed in yet,
     * and not already popped today) and the rewards of the week.
     */
    override suspend fun fetchCurrentConfig(): ShowSignInData? {
        val result = userApi.getDailySignInRewards()
        val res = (result as? Result2.Success)?.data?.data ?: return null
        val poppedToday = SignInRewardLocalService.lastShowRewardTime.let { it != 0L && DateUtils.isToday(it) }
        return ShowSignInData(
            showEntry = res.show,
            showDialog = res.show && !res.signedIn && !poppedToday,
            signedIn = res.signedIn,
            rewards = res.rewardsInfoList.toList()
        )
    }

    /** The room's config values (config/getGlobalRoomConfig) of the config types asked for, by type. */
    override suspend fun fetchRewardsByIds(familyId: Long, rewardIds: List<Int>): Result2<Map<Int, List<String>>> {
        return when (val result = activityApi.getGlobalRoomConfig(GlobalRoomConfigReq(familyId, rewardIds))) {
            is Result2.Failed -> Result2.Failed(result.error)
            is Result2.Success -> Result2.Success(result.data.data?.configs ?: emptyMap())
        }
    }

    /** The banner groups asked for, by the server's group keys. */
    override suspend fun fetchBannerGroups(groupTypes: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>> {
        return when (val result = activityApi.getBannerConfig(BannerConfigReq(groupTypes.map { it.type }))) {
            is Result2.Failed -> Result2.Failed(result.error)
            is Result2.Success -> {
                val groups = EnumMap<BannerType, List<BannerInfo>>(BannerType::class.java)
                result.data.data?.configs?.forEach { (key, banners) ->
                    val type = BannerType.values().firstOrNull { it.type == key } ?: return@forEach
                    if (type in groupTypes) groups[type] = banners
                }
                Result2.Success(groups)
            }
        }
    }

    override suspend fun fetchActivityDetail(activityId: Long): Result2<ActivityInfo> {
        // No activity-detail query exists in this build's operation API.
        return Result2.Failed(CommonFunctionNoOpenError())
    }

    /** The invite codes (inviting user, inviting room) the signed-in user arrived with, none once used. */
    override fun getDialogTexts(): Pair<String, String>? {
        val userCode = BigSupportInviteLocalService.inviteUidCodePref
        val roomCode = BigSupportInviteLocalService.inviteRoomIdCodePref
        return if (userCode.isEmpty() && roomCode.isEmpty()) null else Pair(userCode, roomCode)
    }

    override fun setFloatingVisible(isVisible: Boolean) {
        floatingVisible = isVisible
    }

    /** Whether the big-supporter invite is open to this user, as the screens last set it. */
    override fun isFeatureEnabled(): Boolean = floatingVisible

    override fun showAnchorReplyDialog(
        fm: FragmentManager,
        message: AnchorMessage,
        replayCallback: Function2<AnchorMessage, AnchorMessageReplyCode, Unit>
    ) {
        when (AnchorMessageType.fromType(message.messageType)) {
            AnchorMessageType.SUPER_GIFT_ENERGY_BOX -> SuperGiftEnergyBoxDialog().apply {
                onGoClick = { replayCallback(message, AnchorMessageReplyCode.REPLY_ACCEPTED) }
                onCloseClick = { replayCallback(message, AnchorMessageReplyCode.REPLY_READ) }
            }.show(fm)
            AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER -> {
                // The message's body lists the rewards of the new super supporter; the dialog sends the reply itself.
                val rewards = runCatching { getGson().fromJson(message.messageBody, Array<RewardDetailData>::class.java) }.getOrNull()
                SuperSupporterLocalService.isSuperSupporter = true
                BecomeSuperSupporterDialog().apply {
                    arguments = Bundle().apply {
                        putLong("extra_message_id", message.messageId)
                        rewards?.let { putParcelableArrayList("extra_reward_info", ArrayList(it.toList())) }
                    }
                }.show(fm)
            }
            else -> Logger.w(TAG, "showAnchorReplyDialog: no dialog for message type ${message.messageType}", null)
        }
    }

    /** Keeps the invite codes given at sign-in (inviting user, inviting room); null clears them. */
    override fun reportEvent(eventKey: String?, event: String?) {
        Logger.i(TAG, "reportEvent, key:$eventKey, event:$event")
        BigSupportInviteLocalService.inviteUidCodePref = eventKey.orEmpty()
        BigSupportInviteLocalService.inviteRoomIdCodePref = event.orEmpty()
    }
}
