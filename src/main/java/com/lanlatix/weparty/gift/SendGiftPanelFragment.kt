/*
 * Hosts the gift panel: it embeds the gift pages fragment from the router, wires the balance area
 * and a throttled send button, and turns a send tap into either a backpack item send or a gift
 * send through the activity-scoped GiftViewModel. A gift send first passes VIP, exclusive-gift and
 * free-gift checks, and any failed check returns early. The gift result arrives later through
 * sendResultLiveData. The shared sendGiftStatEvent is filled at tap time and reported at result
 * time, so each report carries the values from the latest tap.
 */
package com.lanlatix.weparty.gift

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.clickFlow
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.components.GiftPanelBottomOperateComp
import com.lanlatix.weparty.gift.databinding.FragmentSendGiftPanelBinding
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.gift.stat.SendGiftStatEvent
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.VipBlockType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.launch
import app.common.base.Result2
import toast.ToastUtils

class SendGiftPanelFragment : BaseFragment(R.layout.fragment_send_gift_panel) {
    private val binding by viewBinding(FragmentSendGiftPanelBinding::bind)
    private lateinit var bottomOperateComp: GiftPanelBottomOperateComp

    /**
     * Read twice: once when initViews copies it into the pages fragment's Bundle, and again at
     * each send, so it must be set before the view is created.
     */
    var fromScene: Int = 0

    /**
     * The factory lambda only builds a DefaultTreasureGiftViewModel when the activity has none
     * yet, so every fragment of that activity sees the same selection state.
     */
    private val giftViewModel by activityViewModels<GiftViewModel> { DefaultTreasureGiftViewModel() }
    /**
     * These are lazy because requireActivity throws until the fragment is attached.
     */
    private val backpackViewModel by lazy { BackpackModule.observePackages(requireActivity()) }
    private val walletViewModel by lazy { WalletModule.createPayHandler(requireActivity()) }

    /**
     * One instance is reused for every send. roomId is captured on first access, and a missing
     * room id becomes 0.
     */
    private val sendGiftStatEvent: SendGiftStatEvent by lazy {
        SendGiftStatEvent(SendGiftStatEvent.Action.SEND_GIFT).apply {
            location.setValue(SendGiftStatEvent.Location.GIFT_BOX)
            roomId.setValue(RoomModule.getRoomId() ?: 0L)
        }
    }

    override fun initComponents() {
        super.initComponents()
        // Because the field is lateinit, this has to run before any send tap, which reads
        // selectedCount from it.
        bottomOperateComp = GiftPanelBottomOperateComp(this, binding.bottomOperateLayout).apply {
            registerLifecycle()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.bottomOperateLayout.currencyLayout.setOnClickListener {
            activity?.let { Router.createRequest(it, "/wallet").route() }
            GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomId.setValue(RoomModule.getRoomId())
                btn.setValue(GiftBoardOperaStatEvent.Btn.COINS_BALANCE)
                page.setValue(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
            }.report()
        }
        lifecycleScope.launch {
            // Taps arriving within the 1000 ms throttle window of an accepted tap are dropped,
            // which keeps fast double taps from sending twice.
            binding.bottomOperateLayout.sendBtn.clickFlow().throttleFirst(1000L).collect { onSendGiftClick() }
        }
        (Router.getService("/gift/gift_pages_panel") as BaseFragment?)?.let { pagesFragment ->
            pagesFragment.arguments = Bundle().apply {
                putInt("extra_from_scene", fromScene)
            }
            // replace, not add, so re-running initViews leaves a single pages fragment in the
            // container.
            childFragmentManager.beginTransaction().replace(R.id.gift_panel_fcv, pagesFragment, null).commit()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel.sendResultLiveData.observe(viewLifecycleOwner) {
            val result = it.res
            val sendGift = it.gift
            if (result is Result2.Success) {
                WalletModule.refresh()
                // A successful free gift uses up readiness, so the flag is cleared and the config
                // is fetched again.
                if (sendGift?.isFreeGift == true) {
                    GiftExportLocalService.isFreeGiftReady = false
                    giftManager.getFreeGiftConfig(true)
                }
            } else if (result is Result2.Failed) {
                if (sendGift?.isFreeGift == true) {
                    // A missing server code becomes 0, which matches neither limit code in
                    // handleSendFreeGiftFail.
                    handleSendFreeGiftFail(result.error?.serverCode ?: 0)
                }
                if (result.error is CurrencyNotSufficientError) {
                    activity?.let { WalletModule.showRechargeDialog(it, it.supportFragmentManager) }
                }
                // The error toast is shown for every failure, including the insufficient-currency
                // case that also opens the recharge dialog.
                ToastUtils.showError(result)
            }
            // Any result that is not Success is reported as FAILED.
            sendGiftStatEvent.result.setValue(if (result is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            sendGiftStatEvent.report()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onCreate(savedInstanceState)
        // This is reported on every creation, recreation included, not on every resume.
        GiftBoardOperaStatEvent(CommonEventValue.Action.SHOW).apply {
            roomId.setValue(RoomModule.getRoomId())
            page.setValue(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
        }.report()
    }

    private fun onSendGiftClick() {
        if (LevelModule.isLevelEnabled()) return
        val selectedUidSet = giftViewModel.selectedUidSet
        val count = bottomOperateComp.selectedCount
        if (giftViewModel.currentPageType == GiftPageType.BACKPACK) {
            // A null package info ends the tap without sending anything.
            val currentPackageInfo = giftViewModel.giftCountLiveData.value as UserPackageInfo? ?: return
            // Each tap observes a new LiveData bound to viewLifecycleOwner. A success reloads the
            // backpack, and every result is toasted.
            giftViewModel.sendBackpackItem(selectedUidSet, currentPackageInfo, count, fromScene).observe(viewLifecycleOwner) {
                ToastUtils.showResult(it)
                if (it is Result2.Success) {
                    backpackViewModel?.getMyBackpack(1L)
                }
            }
            // Backpack sends skip the gift checks and the sendGiftStatEvent fields.
            return
        }
        val sendGift = giftViewModel.selectedGiftLiveData.value
        // VIP等级不足
        if (sendGift != null && sendGift.isVipGift) {
            // A missing profile counts as level 0. For example, vipLevel 2 against vipType 3 opens
            // the VIP guide with block level 3.
            val selfLevel = ProfileModule.getSelfInfo()?.vipLevel ?: 0
            if (selfLevel < sendGift.vipType) {
                activity?.supportFragmentManager?.let {
                    (Router.getService("/vip_guide") as BaseDialogFragment?)?.apply {
                        arguments = Bundle().apply {
                            putInt("extra_block_type", VipBlockType.SendVipGift.type)
                            putInt("extra_block_vip_level", sendGift.vipType)
                        }
                    }?.show(it)
                }
                return
            }
        }
        // 礼物专属
        if (sendGift != null && sendGift.isExclusiveGift && selectedUidSet.size == 1 && selectedUidSet.first() != ProfileModule.getSelfUid()) {
            // This branch runs only for exactly one recipient who is not the user. With several
            // recipients, the couple check is skipped.
            val exclusiveTargetUid = selectedUidSet.first()
            // A non-couple target gets the intimacy block prompt instead of the gift.
            if (!CoupleModule.getCoupleUserIds().contains(exclusiveTargetUid)) {
                CoupleModule.blockIntimacy(exclusiveTargetUid, IntimacyBlockType.SendExclusiveGift)
                return
            }
        }
        if (sendGift != null && sendGift.isFreeGift) {
            // Only UN_READY and USED_UP stop the send; every other status goes on to sending.
            when (sendGift.freeGiftStatus.first) {
                FreeGiftStatus.UN_READY -> {
                    ToastUtils.showToast(com.lanlatix.weparty.R.string.toast_send_free_gift_fail_for_un_ready, 0)
                    return
                }

                FreeGiftStatus.USED_UP -> {
                    ToastUtils.showToast(com.lanlatix.weparty.R.string.toast_send_free_gift_fail_for_used_up, 0)
                    return
                }

                else -> {}
            }
        }
        sendGiftStatEvent.apply {
            giftId.setValue(sendGift?.id ?: 0L)
            currencyType.setValue(sendGift?.type)
            // The total is price times count, so price 10 with count 5 records 50. A null gift
            // records 0.
            currencyCount.setValue((sendGift?.price ?: 0L) * count)
            num.setValue(count)
            // For example, recipients 1001 and 1002 become "1001,1002".
            toUid.setValue(if (selectedUidSet.isEmpty()) "" else selectedUidSet.joinToString(",") { it.toString() })
        }
        // The outcome is handled asynchronously by the sendResultLiveData observer, which also
        // reports the stat event filled above.
        giftViewModel.sendGift(selectedUidSet, sendGift, count, fromScene)
        GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            roomId.setValue(RoomModule.getRoomId())
            btn.setValue(GiftBoardOperaStatEvent.Btn.SEND_BTN)
            page.setValue(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
        }.report()
    }

    override fun onResume() {
        super.onResume()
        // The balance is refreshed on every resume, for example after coming back from the wallet
        // page.
        WalletModule.refresh()
    }

    private fun handleSendFreeGiftFail(code: Int) {
        // An action-limit code fetches the config with false, and a count-limit code fetches it
        // with true. Other codes leave isFreeGiftReady unchanged.
        if (code == ServerCode.OP_ACTION_LIMIT.code) {
            // 操作过于频繁
            GiftExportLocalService.isFreeGiftReady = false
            giftManager.getFreeGiftConfig(false)
        } else if (code == ServerCode.OP_COUNT_LIMIT.code) {
            // 发送免费礼物的次数达到限制
            GiftExportLocalService.isFreeGiftReady = false
            giftManager.getFreeGiftConfig(true)
        }
    }
}
