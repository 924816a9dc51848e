/*
 * Shows lucky gift rewards in a room once the component is created. It watches the gift view
 * model's lucky-gift reward notifications. For the current user's own win, it opens the reward
 * dialog from the router and refreshes the wallet. Every notification is also posted to the room
 * chat as a lucky-gift-reward message.
 */
package com.lanlatix.weparty.room.gift.view

import message.EmotionManager
import message.ChatMessageFactory

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.gift.GiftRepository
import com.lanlatix.weparty.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import com.lanlatix.weparty.wallet.WalletViewModelFactory

class LudoRoomGiftComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved from the host activity on first use, in onCreate; a null result means no reward
     * notifications are observed.
     */
    private val giftViewModel by lazy {
        GiftRepository.obtainViewModel(hostActivity())
    }

    /**
     * Only used for the winner's notifications; a null result silently skips the wallet refresh.
     */
    private val walletViewModel by lazy {
        WalletViewModelFactory.obtainViewModel(hostActivity())
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomMemberViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observerViewModel()
    }

    private fun setupViews() {}

    /**
     * If the view model or its notify source is null, nothing is registered.
     */
    private fun observerViewModel() {
        giftViewModel?.luckyGiftRewardNotify?.observe(lifecycleOwner) { luckyGiftRewardNotify ->
            handleLuckyGiftReward(luckyGiftRewardNotify)
        }
    }

    private fun handleLuckyGiftReward(notify: LuckyGiftLotteryNotify) {
        // Only the winner sees the reward dialog and gets the wallet refreshed
        if (notify.userInfo.uid == ProfileManager.currentUid()) {
            (Router.getService(
                "/gift/lucky_gift_reward",
            ) as BaseDialogFragment?)?.apply {
                // The dialog reads the whole notify object under this key, so the notify type must
                // be Parcelable.
                arguments = Bundle().apply { putParcelable("extra_lucky_gift_reward", notify) }
            }?.show(fragmentManager)
            // Outside the dialog chain, so the refresh still runs when no dialog service is found.
            walletViewModel?.refresh()
        }
        // Runs for every notification, not only the winner's.
        chatMessageViewModel.sendMessages(listOf(ChatMessageFactory.create(MessageType.LUCKY_GIFT_REWARD, EmotionManager(notify))))
    }
}
