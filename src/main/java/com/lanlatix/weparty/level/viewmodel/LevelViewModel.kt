/*
 * Loads a user's profile, level and level configuration in parallel and turns the configured level
 * rewards into the LiveData lists behind a level page. loadUserLevelInfoList does the main work.
 * It sorts each config's rewards by type into per-type lists or single slots, then lays them out
 * as sections of one title row plus one content row. While doing so it keeps the tab list, the row
 * list and the row-to-tab list in step. The view model registers with levelManager when it is
 * built and unregisters in onCleared; an upgrade notice is re-posted and reloads the page when it
 * concerns the loaded user. One-off actions (claiming a reward, levelling up another user) each
 * return a fresh SingleEventLiveData that is filled when the request returns.
 */
package com.lanlatix.weparty.level.viewmodel

import app.diff.DiffItem
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as postLiveValue
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.data.HonorMedalListItem
import com.lanlatix.weparty.level.data.ItemRewardListData
import com.lanlatix.weparty.level.data.LevelStatus
import app.level.api.LevelApi
import com.lanlatix.weparty.level.manager.levelManager
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.level.data.UserLevelConfigData
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.ScreenUtil.dpToPx
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.torbetia.UserLevelInfo as LevelInfo
import app.torbetia.LevelUpOtherReq
import app.level.RewardSetItem
import app.level.LevelLabelBubbleItemData as ChatBubbleItem
import app.level.RewardListItem
import app.level.TierItem
import app.level.CustomIdItem as CustomIdData
import app.level.CustomIdListItem
import app.level.LevelPlaceholderItem
import app.level.CustomIdBundleItem
import app.level.LevelIndexItem
import app.level.NamedTextItem
import app.level.MedalListItem as HonorMedalItem
import app.level.RewardListItem2
import app.level.BaseLevelImageData as LevelImageItem
import app.level.LevelBirthdayBagItem
import app.level.LevelTitleData
import app.level.SectionTitleData
import app.level.SectionTitleListItem
import app.level.LevelListItem
import app.level.PlaceholderItem
import app.level.KeyedTextItem
import app.level.TypeOnlyDiffItem
import app.level.LevelUserInfoData
import app.level.VehicleListItem
import app.level.VehicleListWrapper
import app.level.DefaultRewardList.defaultRewardItems
import app.level2.LevelUpgradeListener as ILevelListener
import leveltab.getLevelTabTitles
import levelupgrade.ILevelUpgradeViewModel
import app.viewmodel3.LevelDialog
import resource.string as getLocalString
import app.network.model.SocketResponse
import app.common.base.Result2 as ApiResult

/**
 * Serves both as the page's view model and as the object handed out through the
 * upgrade-view-model, listener and dialog interfaces, so several interface members return the same
 * LiveData instances declared below.
 */
class LevelViewModel : BaseViewModel(), ILevelUpgradeViewModel, ILevelListener, LevelDialog {

    /**
     * Receives every upgrade notice passed to onLevelUpgrade. getLevelUpgradeNotifyLiveData,
     * observeLevelUpgrade and eventState all return this same object.
     */
    private val levelUpgradeNotifyLiveData = MutableLiveData<LevelUpgradeNotify>()
    /**
     * The only value this class ever writes here is false, from onLevelUpgradeDismiss;
     * getUpgradeDialogVisible exposes it to others.
     */
    private val upgradeDialogVisible = MutableLiveData<Boolean>()
    /**
     * Created on the first request that needs it, then reused by loading, reward claiming and
     * levelUpOther.
     */
    private val levelHttpService by lazy {
        NetworkService.instance.create(LevelApi::class.java)
    }
    /**
     * Set only when both the profile and the level info loaded. onLevelUpgrade reads its uid to
     * decide whether a notice concerns the page's user.
     */
    val userLevelInfoLiveData = MutableLiveData<LevelUserInfoData>()
    /**
     * One entry per section in detailItems; each entry carries the index of its section's title
     * row in detailItems.
     */
    val menuItems = MutableLiveData<List<LevelTitleData>>()
    /**
     * Flat row list of section title rows, each followed by exactly one content row.
     */
    val detailItems = MutableLiveData<List<DiffItem>>()
    /**
     * Same length as detailItems. Entry i is the index in menuItems of the section that row i
     * belongs to, so the UI can map a scrolled row back to its menu entry.
     */
    val levelIds = MutableLiveData<List<Int>>()
    /**
     * Level-group tabs: titles come from getLevelTabTitles, and positions point into rewardItems.
     */
    val tabItems = MutableLiveData<List<LevelTitleData>>()
    /**
     * One LevelBirthdayBagItem per config that has rewards, ordered by level.
     */
    val rewardItems = MutableLiveData<List<DiffItem>>()
    /**
     * level / 10 for each config with rewards, kept in config order rather than sorted.
     */
    val levelNumbers = MutableLiveData<List<Int>>()

    init {
        MutableLiveData<Any>()
        // Registers for upgrade, dismiss and SVIP callbacks. onCleared removes the listener again,
        // so the manager does not keep a cleared view model.
        levelManager.addListener(this)
    }

    /**
     * The dialog flag is posted as false when the upgrade dialog is being dismissed.
     */
    override fun onLevelUpgradeDismiss() {
        postLiveValue(upgradeDialogVisible, false, true)
    }

    /**
     * Example: with configs at levels 5, 12 and 18, each having rewards, rewardItems gets three
     * bags, levelNumbers becomes [0, 1, 1], and menuItems/detailItems get a section for each
     * reward category found plus the sections that are always added.
     */
    fun loadUserLevelInfoList(uid: Long) {
        // All three requests are started with async before the first await, so they run at the
        // same time; the awaits only collect the results.
        viewModelScope.launch {
            val userInfoDef = async {
                ProfileModule.fetchUserInfo(uid)
            }

            val levelInfoDef = async {
                levelHttpService.getLevel(uid)
            }

            val userLevelConfigInfoDef = async {
                levelHttpService.getUserLevelConfigInfoV2()
            }
            // Any result that is not ApiResult.Success becomes null through the safe cast. A
            // failed request therefore looks the same as missing data.
            val userInfo = (userInfoDef.await() as? ApiResult.Success<UserInfo>)?.data
            val levelInfo = (levelInfoDef.await() as? ApiResult.Success<SocketResponse<LevelInfo>>)?.data?.data
            val levelConfigInfo =
                (userLevelConfigInfoDef.await() as? ApiResult.Success<SocketResponse<Map<String, List<UserLevelConfigData>>>>)?.data?.data
            // Only the list stored under key "21" is used; other keys in the returned map are
            // ignored.
            val userLevelDatas = levelConfigInfo?.get("21")
            // If either the profile or the level info is missing, nothing is published, and every
            // LiveData keeps its previous value.
            if (userInfo == null || levelInfo == null) return@launch
            // The user header is published before the config check, so it can update even when the
            // lists below end up empty or untouched.
            bindLiveValue(userLevelInfoLiveData, LevelUserInfoData(userInfo, levelInfo))

            if (userLevelDatas == null) {
                bindLiveValue(menuItems, emptyList<Nothing>())
                bindLiveValue(detailItems, emptyList<Nothing>())
                bindLiveValue(tabItems, emptyList<Nothing>())
                bindLiveValue(rewardItems, emptyList<Nothing>())
                return@launch
            }

            val newLevelIds = mutableListOf<Int>()
            val newDetailItems = mutableListOf<DiffItem>()
            val newRewardItems = mutableListOf<DiffItem>()
            // The user's current level, not a config level. It is passed to the honor medal and
            // avatar frame rows, which get it alongside the per-level data.
            val currentLevel = levelInfo.level
            var tabTitle = ""
            var tabIndex = 0
            val newTabItems = mutableListOf<LevelTitleData>()
            val honorMedalIds = mutableListOf<HonorMedalListItem>()
            val avatarFrameList = mutableListOf<ItemRewardListData>()
            val vehicleList = mutableListOf<VehicleListItem>()
            val customIdList = mutableListOf<CustomIdData>()
            val customSidList = mutableListOf<CustomIdData>()
            val labelAnimationList = mutableListOf<ItemRewardListData>()
            val micDecorationLevels = mutableListOf<Int>()
            val chatBubbleList = mutableListOf<ChatBubbleItem>()
            val levelRewardList = mutableListOf<LevelBirthdayBagItem>()
            val levelGroups = mutableListOf<Int>()

            // Single-slot rewards: each holds whatever the latest config carrying that reward type
            // produced, so when several configs carry the same type, the one later in config order
            // wins.
            var upgradeHeadlineItem: TypeOnlyDiffItem? = null
            var roomCurtainItem: KeyedTextItem? = null
            var deluxeMicItem: NamedTextItem? = null
            var noteNickNameItem: LevelImageItem? = null
            var multiProfileCoverItem: DiffItem? = null
            var customGiftItem: TierItem? = null
            var customProfileBgItem: LevelPlaceholderItem? = null
            var configIndex = 0
            var customThemeItem: LevelIndexItem? = null
            var pinMessageItem: DiffItem? = null
            var idSkinItem: LevelImageItem? = null

            // Configs are walked in the order the server returned them; sorting happens later, per
            // list.
            for (config in userLevelDatas) {
                configIndex++
                // 有的等级没有配置奖励，需要过滤
                if (config.rewards.isNullOrEmpty()) continue
                // Computed once per config and applied to every gift of that config, so all
                // rewards of one level share a claim state.
                val status = getLevelStatus(config)
                val level = config.level
                // First pass: builds the gift list for this level's bag.
                val giftItems = config.rewards?.map { reward ->
                    var dynamicUrl = reward.dynamicResourceUrl
                    // For a medal, the MedalModule's dynamic URL is used when the medal is known
                    // and has one; otherwise the reward's own dynamic URL stays.
                    if (reward.rewardResourceType == ProductTypeConstant.MEDAL.type) {
                        dynamicUrl = MedalModule.getMedalData(reward.rewardResourceId)?.dynamicUrl
                            ?: reward.dynamicResourceUrl
                    }
                    // rewardDuration / 86400 is integer division. For example, 172800 gives 2 and
                    // 86399 gives 0.
                    GiftItemData(
                        reward.rewardResourceId,
                        reward.rewardResourceUrl,
                        dynamicUrl,
                        reward.getRewardNameWithLocalString(),
                        reward.num,
                        reward.rewardNum.toLong(),
                        reward.rewardDuration / 86400,
                        reward.rewardResourceType,
                        config.level,
                        reward.goodIdLengthType
                    ).apply {
                        receiveStatus = status
                    }
                } ?: emptyList()
                // The gift list is copied into a mutable list so the bag owns its own list.
                levelRewardList.add(LevelBirthdayBagItem(level, giftItems.toMutableList(), status))
                // Integer division groups levels by tens. For example, level 9 gives 0, level 27
                // gives 2 and level 30 gives 3.
                levelGroups.add(config.level / 10)

                // Second pass: the same rewards sorted into section buckets. A reward type
                // matching none of the branches adds nothing.
                for (reward in config.rewards ?: emptyList()) {
                    when (reward.rewardResourceType) {
                        ProductTypeConstant.MEDAL.type -> {
                            val medal = MedalModule.getMedalData(reward.rewardResourceId)
                            // A medal must be known to MedalModule to be listed. Configs at level
                            // 15 and 35 never add a medal row here, although their bag above still
                            // contains the medal.
                            if (medal != null && config.level != 15 && config.level != 35) {
                                honorMedalIds.add(
                                    HonorMedalListItem(
                                        config.level,
                                        reward.getRewardNameWithLocalString(level = config.level),
                                        reward.rewardResourceUrl,
                                        config.isReceived,
                                        medal,
                                        config.isReceived
                                    )
                                )
                            }
                        }

                        ProductTypeConstant.AvatarFrame.type -> {
                            // A null resource URL is stored as an empty string.
                            avatarFrameList.add(
                                ItemRewardListData(
                                    config.level,
                                    reward.rewardResourceUrl ?: "",
                                    reward.getRewardNameWithLocalString(level = config.level),
                                    config.isReceived,
                                    reward.dynamicResourceUrl
                                )
                            )
                        }

                        ProductTypeConstant.Car.type -> {
                            vehicleList.add(
                                VehicleListItem(
                                    config.level,
                                    reward.rewardResourceId,
                                    reward.rewardResourceUrl,
                                    reward.dynamicResourceUrl,
                                    reward.getRewardNameWithLocalString(level = config.level),
                                    reward.num,
                                    reward.rewardDuration / 86400,
                                    config.isReceived
                                )
                            )
                        }

                        ProductTypeConstant.GoodId.type -> {
                            customIdList.add(
                                CustomIdData(
                                    reward.rewardResourceUrl,
                                    config.level,
                                    reward.getRewardNameWithLocalString(level = config.level),
                                    config.isReceived
                                )
                            )
                        }

                        ProductTypeConstant.SID.type -> {
                            customSidList.add(
                                CustomIdData(
                                    reward.rewardResourceUrl,
                                    config.level,
                                    reward.getRewardNameWithLocalString(level = config.level),
                                    config.isReceived
                                )
                            )
                        }

                        ProductTypeConstant.PIN_MESSAGE.type -> {
                            // The level passed to the image item is the fixed 13, not
                            // config.level, so the config's own level does not affect this row.
                            pinMessageItem = LevelImageItem(
                                13,
                                getOssService().getUrl("/big_img/user_level/level_pin_message_bg_weparty.png"),
                                dpToPx(156)
                            )
                        }

                        ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type -> {
                            // Like the pin message, this row uses the fixed 27 rather than the
                            // config's level.
                            multiProfileCoverItem = LevelImageItem(
                                27,
                                getOssService().getUrl("/big_img/user_level/level_multi_profile_bg.png"),
                                dpToPx(250)
                            )
                        }

                        ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type -> {
                            // Only the presence of this reward type matters; the item carries no
                            // data, and it later unlocks two sections.
                            upgradeHeadlineItem = TypeOnlyDiffItem()
                        }

                        ProductTypeConstant.CUSTOM_PROFILE_BG.type -> {
                            customProfileBgItem = LevelPlaceholderItem(config.level)
                        }

                        ProductTypeConstant.CUSTOM_THEME.type -> {
                            customThemeItem = LevelIndexItem(config.level)
                        }

                        ProductTypeConstant.CUSTOM_GIFT.type -> {
                            customGiftItem = TierItem(config.level)
                        }

                        ProductTypeConstant.ID_SKIN.type -> {
                            idSkinItem = LevelImageItem(
                                config.level,
                                getOssService().getUrl("/big_img/user_level/level_custom_id_bg.png"),
                                dpToPx(214)
                            )
                        }

                        ProductTypeConstant.SUPER_MIC.type -> {
                            deluxeMicItem = NamedTextItem(config.level, reward.rewardResourceUrl)
                        }

                        ProductTypeConstant.ROOM_CURTAIN.type -> {
                            roomCurtainItem = KeyedTextItem(config.level, reward.rewardResourceUrl)
                        }

                        // Both decoration types add the config's level. A config carrying both
                        // therefore adds its level twice, and the list is not deduplicated or
                        // sorted.
                        ProductTypeConstant.ROOM_DECORATION_ROYAL.type,
                        ProductTypeConstant.ROOM_DECORATION_CLUB.type -> {
                            micDecorationLevels.add(config.level)
                        }

                        ProductTypeConstant.CHAT_BUBBLE.type -> {
                            // Chat bubbles keep config order; unlike most lists, they are not
                            // sorted by level before display.
                            chatBubbleList.add(ChatBubbleItem(config.level, reward.rewardResourceUrl))
                        }

                        ProductTypeConstant.NOTE_NICK_NAME.type -> {
                            // Like the other fixed-image rows, this one uses the fixed 33 instead
                            // of the config's level.
                            noteNickNameItem = LevelImageItem(
                                33,
                                getOssService().getUrl("/big_img/user_level/level_specali_nick_name_bg_weparty.png"),
                                dpToPx(175)
                            )
                        }
                    }
                }
            }

            // Reached when no config had rewards. The user header is already published, but the
            // lists keep whatever values they held before.
            if (levelRewardList.isEmpty()) return@launch
            // sortBy is stable, so configs sharing a level keep their server order.
            levelRewardList.sortBy { it.level }
            newRewardItems.addAll(levelRewardList)

            // Each section follows one pattern. tabIndex is the menu size before the add, the menu
            // entry records detailItems.size (the title row's index), and newLevelIds gets
            // tabIndex once for the title row and once for the content row. Example: medals first
            // gives menu position 0 and ids [0, 0]; avatar frames next give position 2 and ids [0,
            // 0, 1, 1].
            if (honorMedalIds.isNotEmpty()) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_honor_medal)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                // Sorted in place before being wrapped, so the row shows medals in ascending level
                // order.
                honorMedalIds.sortBy { it.level }
                newDetailItems.add(HonorMedalItem(currentLevel, honorMedalIds))
                newLevelIds.add(tabIndex)
            }

            if (avatarFrameList.isNotEmpty()) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_avatar_frame)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                avatarFrameList.sortBy { it.level }
                newDetailItems.add(RewardSetItem(currentLevel, avatarFrameList))
                newLevelIds.add(tabIndex)
            }

            if (vehicleList.isNotEmpty()) {
                // Vehicles are sorted before the tab bookkeeping; the resulting rows match the
                // other sorted sections.
                vehicleList.sortBy { it.level }
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_vehicles)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(VehicleListWrapper(vehicleList))
                newLevelIds.add(tabIndex)
            }

            if (customIdList.isNotEmpty()) {
                customIdList.sortBy { it.level }
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_custom_id)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(CustomIdListItem(customIdList))
                newLevelIds.add(tabIndex)
            }

            // Label animations come from defaultRewardItems(), not from the server config, so this
            // section doesn't depend on any configured reward.
            labelAnimationList.addAll(defaultRewardItems())
            // Whether this section appears depends only on defaultRewardItems returning something.
            if (labelAnimationList.isNotEmpty()) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_label_animation)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(RewardListItem2(labelAnimationList))
                newLevelIds.add(tabIndex)
            }

            if (customSidList.isNotEmpty()) {
                customSidList.sortBy { it.level }
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_custom_sid)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(CustomIdBundleItem(customSidList))
                newLevelIds.add(tabIndex)
            }

            if (chatBubbleList.isNotEmpty()) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_chat_bubble)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(RewardListItem(chatBubbleList))
                newLevelIds.add(tabIndex)
            }

            // The same fixed 13 is formatted into the tip text and passed as the title's level.
            if (pinMessageItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_pin_message)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(tabTitle, getLocalString(R.string.level_pin_message_tips, 13), 13)
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(pinMessageItem)
                newLevelIds.add(tabIndex)
            }

            if (customThemeItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_custom_theme)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // The config level stored by the theme item is formatted into the subtitle, then
                // passed to the title row as its level.
                val level = customThemeItem.level
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(
                            tabTitle,
                            getLocalString(com.lanlatix.weparty.R.string.level_user_level, level) + " " +
                                getLocalString(R.string.level_custom_theme_desc),
                            level
                        )
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(customThemeItem)
                newLevelIds.add(tabIndex)
            }

            if (customProfileBgItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_custom_profile_bg)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // This item exposes its level as tag; it plays the same role as level in the
                // neighbouring sections.
                val level = customProfileBgItem.tag
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(
                            tabTitle,
                            getLocalString(com.lanlatix.weparty.R.string.level_user_level, level) + " " +
                                getLocalString(R.string.level_custom_profile_bg_desc),
                            level
                        )
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(customProfileBgItem)
                newLevelIds.add(tabIndex)
            }

            if (customGiftItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_custom_gift)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                val level = customGiftItem.level
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(
                            tabTitle,
                            getLocalString(com.lanlatix.weparty.R.string.level_user_level, level) + " " +
                                getLocalString(R.string.level_custom_gift_desc),
                            level
                        )
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(customGiftItem)
                newLevelIds.add(tabIndex)
            }

            if (multiProfileCoverItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_multi_profile_cover)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // The tip text and the title level both use the fixed 27.
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(tabTitle, getLocalString(R.string.level_multi_profile_cover_tips, 27), 27)
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(multiProfileCoverItem)
                newLevelIds.add(tabIndex)
            }

            if (noteNickNameItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_note_nick_name)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // The tip text and the title level both use the fixed 33.
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(tabTitle, getLocalString(R.string.level_note_nick_name_tips, 33), 33)
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(noteNickNameItem)
                newLevelIds.add(tabIndex)
            }

            // Added on every load that gets this far, whatever the configs contain, with the fixed
            // 48 in both the tip and the image row.
            tabIndex = newTabItems.size
            tabTitle = getLocalString(R.string.level_specail_follow)
            newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
            newDetailItems.add(
                SectionTitleListItem(
                    SectionTitleData(tabTitle, getLocalString(R.string.level_specail_follow_tips, 48), 48)
                )
            )
            newLevelIds.add(tabIndex)
            newDetailItems.add(
                LevelImageItem(
                    48,
                    getOssService().getUrl("/big_img/user_level/level_star_follow_bg_weparty.png"),
                    dpToPx(175)
                )
            )
            newLevelIds.add(tabIndex)

            // In this block and the next three, both the title row and the content row add an
            // entry to newLevelIds, so newLevelIds stays the same length as detailItems and
            // indexes by row still match.
            if (deluxeMicItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_deluxe_mic)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // The config level held in index is used for both the tip text and the title
                // level.
                val level = deluxeMicItem.index
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(tabTitle, getLocalString(R.string.level_deluxe_mic_tips, level), level)
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(deluxeMicItem)
                newLevelIds.add(tabIndex)
            }

            if (idSkinItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_id_skin)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // idSkinItem was built with the config's level, so the tip shows the level that
                // actually granted the skin.
                val level = idSkinItem.level
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(tabTitle, getLocalString(R.string.level_id_skin_tips, level), level)
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(idSkinItem)
                newLevelIds.add(tabIndex)
            }

            if (roomCurtainItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_room_cartain_effect)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                // As with the deluxe mic, the stored index is the granting config's level.
                val level = roomCurtainItem.index
                newDetailItems.add(
                    SectionTitleListItem(
                        SectionTitleData(tabTitle, getLocalString(R.string.level_room_cartain_effect_tips, level), level)
                    )
                )
                newLevelIds.add(tabIndex)
                newDetailItems.add(roomCurtainItem)
                newLevelIds.add(tabIndex)
            }

            // The content row gets the raw level list, duplicates and config order included.
            if (micDecorationLevels.isNotEmpty()) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_mic_decoration)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(LevelListItem(micDecorationLevels))
                newLevelIds.add(tabIndex)
            }

            // One reward type adds two consecutive sections, each with its own menu entry and two
            // levelIds entries. The second section's image row uses the fixed 100.
            if (upgradeHeadlineItem != null) {
                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_upgrade_headline)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(upgradeHeadlineItem)
                newLevelIds.add(tabIndex)

                tabIndex = newTabItems.size
                tabTitle = getLocalString(R.string.level_offical_upgrade_message)
                newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
                newDetailItems.add(SectionTitleListItem(SectionTitleData(tabTitle)))
                newLevelIds.add(tabIndex)
                newDetailItems.add(
                    LevelImageItem(
                        100,
                        getOssService().getUrl("/big_img/user_level/level_offical_upgrade_full_bg_weparty.png"),
                        dpToPx(125)
                    )
                )
                newLevelIds.add(tabIndex)
            }

            // Always the final section of a completed load; its content row is the PlaceholderItem
            // object, and the tip and title use the fixed 108.
            tabIndex = newTabItems.size
            tabTitle = getLocalString(R.string.level_profile_dynamic_theme)
            newTabItems.add(LevelTitleData(tabTitle, newDetailItems.size))
            newDetailItems.add(
                SectionTitleListItem(
                    SectionTitleData(tabTitle, getLocalString(R.string.level_profile_dynamic_theme_tips, 108), 108)
                )
            )
            newLevelIds.add(tabIndex)
            newDetailItems.add(PlaceholderItem)
            newLevelIds.add(tabIndex)

            // The row and menu lists are passed on together after all sections are built, so
            // observers never see a half-built page from this load.
            bindLiveValue(menuItems, newTabItems)
            bindLiveValue(detailItems, newDetailItems)
            bindLiveValue(levelIds, newLevelIds)
            bindLiveValue(rewardItems, newRewardItems)
            bindLiveValue(levelNumbers, levelGroups)

            // 每个分组 Tab 定位到排序后该分组第一个等级的位置，找不到则用分组下标
            val newGroupTabItems = getLevelTabTitles().mapIndexed { index, title ->
                val position = levelGroups.sorted().indexOfFirst { it == index }.takeIf { it >= 0 } ?: index
                LevelTitleData(title, position)
            }
            bindLiveValue(tabItems, newGroupTabItems)
        }
    }

    /**
     * Returns at once with an empty SingleEventLiveData that gets the claim result when the
     * request ends. Each call creates its own LiveData, so the caller must observe the one
     * returned. The page lists are not reloaded here.
     */
    fun getLevelReward(level: Int, byUser: Boolean): SingleEventLiveData<ApiResult<Boolean>> {
        val liveData = SingleEventLiveData<ApiResult<Boolean>>()
        viewModelScope.launch {
            val result = levelHttpService.receiveLevelReward(level)
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * Undoes the registration made in init.
     */
    override fun onCleared() {
        super.onCleared()
        levelManager.removeListener(this)
    }

    /**
     * Same pattern as getLevelReward: a new SingleEventLiveData per call, filled once with the
     * request's result.
     */
    fun levelUpOther(giftUid: Long, receiveUid: Long): SingleEventLiveData<ApiResult<Any>> {
        val liveData = SingleEventLiveData<ApiResult<Any>>()
        viewModelScope.launch {
            val result = levelHttpService.levelUpOther(LevelUpOtherReq(giftUid, receiveUid))
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * isReceived takes priority over status. A received config is ALREADY_GET whatever its status,
     * status 2 otherwise gives WAIT_GET, and every other status gives NOT_REACHED.
     */
    private fun getLevelStatus(data: UserLevelConfigData): LevelStatus {
        return when {
            data.isReceived -> {
                LevelStatus.ALREADY_GET
            }

            data.status == 2 -> {
                LevelStatus.WAIT_GET
            }

            else -> {
                LevelStatus.NOT_REACHED
            }
        }
    }

    /**
     * Every notice is re-posted, whoever it is for. A reload only follows when a page has already
     * loaded and its user's uid equals notify.uid; before the first successful load, notices are
     * posted but cause no reload.
     */
    override fun onLevelUpgrade(notify: LevelUpgradeNotify) {
        viewModelScope.launch {
            postLiveValue(levelUpgradeNotifyLiveData, notify, true)
            val userLevelInfo = userLevelInfoLiveData.value ?: return@launch
            if (userLevelInfo.userInfo.uid == notify.uid) {
                this@LevelViewModel.loadUserLevelInfoList(notify.uid)
            }
        }
    }

    /**
     * Returns the same object as observeLevelUpgrade and eventState.
     */
    override fun getLevelUpgradeNotifyLiveData(): MutableLiveData<LevelUpgradeNotify> {
        return levelUpgradeNotifyLiveData
    }

    /**
     * Observers only ever see false from this class, posted by onLevelUpgradeDismiss.
     */
    override fun getUpgradeDialogVisible(): MutableLiveData<Boolean> {
        return upgradeDialogVisible
    }

    // LevelDialog (what LevelModule.getLevelDialog hands to the Me tab and the room member card):
    // the page's state is the loaded user level info, its events the upgrade notices.
    private val svipChanged = MutableLiveData<Boolean>()

    /**
     * A getter, so it always returns the live userLevelInfoLiveData instance rather than a
     * snapshot.
     */
    override val uiState: MutableLiveData<*> get() = userLevelInfoLiveData

    /**
     * Same object as getLevelUpgradeNotifyLiveData and observeLevelUpgrade.
     */
    override val eventState: MutableLiveData<*> get() = levelUpgradeNotifyLiveData

    override fun observeLevelUpgrade(): MutableLiveData<LevelUpgradeNotify> = levelUpgradeNotifyLiveData

    /**
     * Only ever receives true, from onSvipConfigsUpdated.
     */
    override fun observeSvipChange(): MutableLiveData<Boolean> = svipChanged

    /** The manager reloaded the SVIP configs (and with them the user's SVIP level). */
    override fun onSvipConfigsUpdated() {
        postLiveValue(svipChanged, true, true)
    }
}
