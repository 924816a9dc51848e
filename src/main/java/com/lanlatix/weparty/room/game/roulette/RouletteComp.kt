/*
 * Turns roulette events from the room's game state into feedback: a money-back dialog, a new-join
 * chat line, and winner and owner-rebate chat lines posted 5000 ms after their event. Observers
 * are registered only when the game state is non-null. Each delayed runnable is kept so that
 * onDestroy can remove it from the UI thread before it runs on a destroyed component.
 */
package com.lanlatix.weparty.room.game.roulette

import androidx.lifecycle.LifecycleOwner

import app.common.base.lazyNone
import app.chat.message.Message2
import app.chat.message.RouletteMsgContent
import resource.res2String
import toast.ToastUtils

import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.formatName
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class RouletteComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {
    private val rouletteViewModel by lazyNone { GameModule.getGameRoomState(host) }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private var rebateRunnable: Runnable? = null
    private var winnerRunnable: Runnable? = null
    /**
     * Every runnable the observers posted. A new event replaces the single rebate or winner field
     * above, so only this list lets onDestroy cancel earlier ones that have not run yet.
     */
    private val pendingRunnables = mutableListOf<Runnable>()

    override fun onDestroy() {
        super.onDestroy()
        winnerRunnable?.let { removeFromUiThread(it) }
        rebateRunnable?.let { removeFromUiThread(it) }
        pendingRunnables.forEach { removeFromUiThread(it) }
        pendingRunnables.clear()
    }

    override fun observeViewModel() {
        // Each emission builds and shows its own confirm-only dialog carrying that emission's coin
        // amount.
        rouletteViewModel?.giftLiveData?.observe(viewLifecycleOwner) {
            CommonDialog.Builder()
                .setContent(R.string.room_roulette_money_back.res2String(it.coins))
                .positiveText(com.lanlatix.frame.commonui.R.string.commonui_confirm.res2String())
                .positiveColor(CommonThemeColor.GREEN.value)
                .build()
                .show(fragmentManager)
        }
        rouletteViewModel?.topMembersLiveData?.observe(viewLifecycleOwner) {
            // Each winner message is shown 5000 ms later; every posted runnable is tracked for
            // removal.
            val runnable = Runnable {
                val msg = R.string.room_roulette_winner_result.res2String(it.name.formatName(), it.coins)
                chatMessageViewModel.addMessages(listOf(Message2(MessageType.ROULETTE).apply { content = RouletteMsgContent(msg, it.name, it.coins) }))
            }
            winnerRunnable = runnable
            pendingRunnables.add(runnable)
            postToUiThreadDelayed(runnable, 5000L)
        }
        rouletteViewModel?.roomLiveData?.observe(viewLifecycleOwner) {
            // Only members flagged as new produce a chat line. The formatted name goes into both
            // the visible text and the message content.
            if (it.isNew) {
                val name = it.name.formatName()
                val msg = R.string.room_roulette_new_join.res2String(name)
                chatMessageViewModel.addMessages(listOf(Message2(MessageType.ROULETTE).apply { content = RouletteMsgContent(msg, name) }))
            }
        }
        rouletteViewModel?.membersLiveData?.observe(viewLifecycleOwner) {
            val runnable = Runnable {
                val msg = R.string.room_roulette_owner_rebat.res2String(it.coins)
                chatMessageViewModel.addMessages(listOf(Message2(MessageType.ROULETTE).apply { content = RouletteMsgContent(msg, coins = it.coins) }))
                // The rebate text goes both to chat and to a toast, while the winner result
                // appears only in chat.
                ToastUtils.show(msg)
            }
            rebateRunnable = runnable
            pendingRunnables.add(runnable)
            postToUiThreadDelayed(runnable, 5000L)
        }
    }
}
