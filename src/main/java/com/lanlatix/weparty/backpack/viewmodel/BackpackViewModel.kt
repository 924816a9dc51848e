/*
 * Exposes the current user's backpack, the items they are using, and one-shot item actions to the
 * UI, with every network call going through backpackManager inside viewModelScope. The two list
 * loaders publish into long-lived LiveData fields. Each action method instead returns a fresh
 * SingleEventLiveData straight away and fills it once its coroutine finishes, turning any success
 * into Result.Success(true). Every successful use or send also fires giftSentLiveData through
 * postGiftSent, so one observer can refresh after any of them, while receiving or rejecting a gift
 * good does not.
 */
package com.lanlatix.weparty.backpack.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import backpackapi.BackpackViewModel2
import app.backpack.item.BackpackUsingItemData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.backpack.manager.backpackManager
import com.lanlatix.weparty.module.backpack.GiftGoodId
import com.lanlatix.weparty.module.backpack.GiftGoodIdOpType
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.skin.SkinModule
import app.common.base.Result2 as Result
import errors.ErrorMapper.mapError
import kotlinx.coroutines.launch

internal class BackpackViewModel : BaseViewModel(), BackpackViewModel2 {
    /**
     * Written only by getMyUsingBackpack, which can publish to it twice per call: first the
     * gift-good items, then the same list with the backpack items appended.
     */
    val usingBackpackLiveData: MutableLiveData<Result<Any>> = MutableLiveData()

    private val _backpackLiveData = MutableLiveData<Result<Any>>()
    override val backpackLiveData: MutableLiveData<Result<Any>>
        get() = _backpackLiveData

    /**
     * Carries no data beyond the signal itself; postGiftSent always writes true.
     */
    private val _giftSentLiveData = MutableLiveData<Any>()
    override val giftSentLiveData: MutableLiveData<Any>
        get() = _giftSentLiveData

    /**
     * Each call starts its own coroutine with no cancellation of earlier ones, so overlapping
     * calls publish in the order their fetches finish.
     */
    override fun getMyBackpack(scene: Long?) {
        viewModelScope.launch {
            when (val result =
                backpackManager.fetchUserPackages(scene)) {
                is Result.Success -> {
                    // A success with a null inner payload is published as an empty package, so
                    // observers still get a result.
                    _backpackLiveData.setLiveValue(Result.Success(result.data.data ?: emptyList<UserPackageInfo>()), true)
                }

                is Result.Failed -> {
                    _backpackLiveData.setLiveValue(result, true)
                }
            }
        }
    }

    /**
     * Forwards all arguments to sendGift with sendType fixed to null. A failure is passed through
     * unchanged, not run through mapError as the custom-id and letter methods do.
     */
    fun batchSendMyPackage(
        userId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        receivers: List<Long>,
        goodId: Long?,
        roomId: Long?
    ): SingleEventLiveData<Result<Any>> {
        // Returned before the coroutine completes, so callers must observe it to get the single
        // result.
        val liveData = SingleEventLiveData<Result<Any>>()
        viewModelScope.launch {
            val result = backpackManager.sendGift(
                userId,
                packageInfo,
                count,
                receivers,
                goodId,
                roomId,
                sendType = null
            )
            liveData.bindLiveValue(
                when (result) {
                    is Result.Failed -> result
                    is Result.Success -> {
                        // Fired before the caller's LiveData is bound, so giftSentLiveData
                        // observers see the change first.
                        postGiftSent()
                        Result.Success(true)
                    }
                }
            )
        }
        return liveData
    }

    fun usePackageGood(packageInfo: UserPackageInfo): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().apply {
            viewModelScope.launch {
                // Always uses the item on the current user, taken from ProfileModule.getSelfUid().
                val result = backpackManager.useItem(ProfileModule.getSelfUid(), packageInfo, null, null)
                when (result) {
                    is Result.Failed -> bindLiveValue(result)
                    is Result.Success -> {
                        postGiftSent()
                        // A null goodsType skips the check. Only a type equal to
                        // PackageItemType.SKIN.type switches SkinModule on, and nothing here ever
                        // switches it off.
                        packageInfo.goodsType?.let {
                            if (it == PackageItemType.SKIN.type) {
                                SkinModule.setEnabled(true)
                            }
                        }
                        bindLiveValue(Result.Success(true))
                    }
                }
            }
        }
    }

    /**
     * customId goes through toLongOrNull, so "0042" is sent as 42, while "12a" or an empty string
     * is sent as null rather than failing locally.
     */
    fun usePackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String
    ): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().apply {
            viewModelScope.launch {
                val result =
                    backpackManager.useItem(
                        ProfileModule.getSelfUid(),
                        packageInfo,
                        customId.toLongOrNull(),
                        null
                    )
                // Unlike usePackageGood, failures are passed through mapError before being bound.
                when (result) {
                    is Result.Failed -> bindLiveValue(Result.Failed(mapError(result.error)))
                    is Result.Success -> {
                        postGiftSent()
                        bindLiveValue(Result.Success(true))
                    }
                }
            }
        }
    }

    /**
     * The string is passed as the fourth useItem argument unparsed, with the numeric id slot left
     * null.
     */
    fun usePackageLetterId(
        packageInfo: UserPackageInfo,
        strGoodIdInfo: String
    ): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().apply {
            viewModelScope.launch {
                val result = backpackManager.useItem(
                    ProfileModule.getSelfUid(),
                    packageInfo,
                    null,
                    strGoodIdInfo
                )
                when (result) {
                    is Result.Failed -> bindLiveValue(Result.Failed(mapError(result.error)))
                    is Result.Success -> {
                        postGiftSent()
                        bindLiveValue(Result.Success(true))
                    }
                }
            }
        }
    }

    /**
     * Calls fetchGiftGoodIds and waits for it before calling fetchBackpack. Gift-good entries are
     * tagged false and backpack entries true in BackpackUsingItemData. For example, 2 gift-good
     * cars and 3 backpack themes give a first publish of 2 entries, then a second of 5 with the
     * gift-good entries first.
     */
    override fun getMyUsingBackpack() {
        viewModelScope.launch {
            val giftGoodIdResult = backpackManager.fetchGiftGoodIds()
            val backpackResult = backpackManager.fetchBackpack()
            val list = mutableListOf<BackpackUsingItemData>()
            when (giftGoodIdResult) {
                is Result.Success -> {
                    // A success with null data returns from the whole coroutine, so the
                    // already-fetched backpack result is never published.
                    val bagList = giftGoodIdResult.data.data ?: return@launch
                    list += bagList.carList.map { BackpackUsingItemData(it, false) }
                    list += bagList.photoFrameList.map { BackpackUsingItemData(it, false) }
                    list += bagList.themeList.map { BackpackUsingItemData(it, false) }
                    list += bagList.ringList.map { BackpackUsingItemData(it, false) }
                    list += bagList.chatBubblesList.map { BackpackUsingItemData(it, false) }
                    list += bagList.momentBackList.map { BackpackUsingItemData(it, false) }
                    list += bagList.entryEffectList.map { BackpackUsingItemData(it, false) }
                    list += bagList.informationCardList.map { BackpackUsingItemData(it, false) }
                    list += bagList.homeDynamicList.map { BackpackUsingItemData(it, false) }
                    list += bagList.redPacketCoverList.map { BackpackUsingItemData(it, false) }
                    list += bagList.micVoiceprintList.map { BackpackUsingItemData(it, false) }
                    // This intermediate publish holds only the gift-good entries.
                    usingBackpackLiveData.setLiveValue(Result.Success(list), true)
                }

                is Result.Failed -> {
                    // After a failure here the code still goes on, so a later backpack success
                    // replaces the failure with a list holding only backpack entries.
                    usingBackpackLiveData.setLiveValue(giftGoodIdResult, true)
                }
            }
            when (backpackResult) {
                is Result.Success -> {
                    // Again a null payload ends the coroutine, leaving the earlier gift-good
                    // publish or failure as the last value.
                    val bags = backpackResult.data.data ?: return@launch
                    list += bags.carList.map { BackpackUsingItemData(it, true) }
                    list += bags.photoFrameList.map { BackpackUsingItemData(it, true) }
                    list += bags.themeList.map { BackpackUsingItemData(it, true) }
                    list += bags.ringList.map { BackpackUsingItemData(it, true) }
                    list += bags.chatBubblesList.map { BackpackUsingItemData(it, true) }
                    list += bags.momentBackList.map { BackpackUsingItemData(it, true) }
                    list += bags.entryEffectList.map { BackpackUsingItemData(it, true) }
                    list += bags.informationCardList.map { BackpackUsingItemData(it, true) }
                    list += bags.homeDynamicList.map { BackpackUsingItemData(it, true) }
                    list += bags.redPacketCoverList.map { BackpackUsingItemData(it, true) }
                    list += bags.micVoiceprintList.map { BackpackUsingItemData(it, true) }
                    usingBackpackLiveData.setLiveValue(Result.Success(list), true)
                }

                is Result.Failed -> {
                    usingBackpackLiveData.setLiveValue(backpackResult, true)
                }
            }
        }
    }

    /**
     * Same flow as usePackageCustomId, except the item is applied to toUserId instead of the
     * current user.
     */
    fun sendPackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String,
        toUserId: Long
    ): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().apply {
            viewModelScope.launch {
                val result =
                    backpackManager.useItem(
                        toUserId,
                        packageInfo,
                        customId.toLongOrNull(),
                        null
                    )
                when (result) {
                    is Result.Failed -> bindLiveValue(Result.Failed(mapError(result.error)))
                    is Result.Success -> {
                        postGiftSent()
                        bindLiveValue(Result.Success(true))
                    }
                }
            }
        }
    }

    /**
     * Counterpart of usePackageGood for another user, without the skin toggle and with failures
     * left unmapped.
     */
    fun sendPackageGood(
        toUserId: Long,
        packageInfo: UserPackageInfo
    ): SingleEventLiveData<Result<Any>> {
        val liveData = SingleEventLiveData<Result<Any>>()
        viewModelScope.launch {
            when (val useResult = backpackManager.useItem(toUserId, packageInfo, null, null)) {
                is Result.Failed -> liveData.bindLiveValue(useResult)
                is Result.Success -> {
                    postGiftSent()
                    liveData.bindLiveValue(Result.Success(true))
                }
            }
        }
        return liveData
    }

    /**
     * Operates by giftGoodId.id only. Success does not fire giftSentLiveData, so observers of that
     * signal are not told to refresh.
     */
    fun receiveGiftGoodId(giftGoodId: GiftGoodId): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().apply {
            viewModelScope.launch {
                when (val result =
                    backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Receive)) {
                    is Result.Failed -> bindLiveValue(result)
                    is Result.Success -> bindLiveValue(Result.Success(true))
                }
            }
        }
    }


    /**
     * Mirrors receiveGiftGoodId with GiftGoodIdOpType.Reject, with the same unmapped failure and
     * no gift-sent signal.
     */
    fun rejectGiftGoodId(giftGoodId: GiftGoodId): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().apply {
            viewModelScope.launch {
                when (val result =
                    backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Reject)) {
                    is Result.Failed -> bindLiveValue(result)
                    is Result.Success -> bindLiveValue(Result.Success(true))
                }
            }
        }
    }

    /**
     * Shared by every use and send path as the only writer of _giftSentLiveData.
     */
    private fun postGiftSent() {
        _giftSentLiveData.setLiveValue(true, true)
    }
}
