/*
 * Handles the result of an open-chest request for a BrileLioComp. After dismissing the loading
 * dialog, a success marks the component joined, replaces its rewardIds, refreshes the config,
 * shows the result dialog and sends a chat message with the winning rewards. A failure only shows
 * the error.
 */
package com.lanlatix.weparty.room.brilelio

import app.chat.message.BrileLioGetRewardMsgContent
import app.chat.message.Message2 as Message
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.chat.data.MessageType
import app.common.base.Result2
import game.OpenBoxData
import app.network.model.SocketResponse
import toast.showError
import toast.ToastUtils.show as showToastNormal

/**
 * Implements Function1 so it can be passed wherever a result lambda is expected.
 */
class BrileLioOpenCallback(private val act: BaseActivity, private val comp: BrileLioComp) : Function1<Result2<SocketResponse<OpenBoxData>>, Unit> {
    override fun invoke(result: Result2<SocketResponse<OpenBoxData>>) {
        // Dismissed before branching, so it closes on both outcomes.
        act.dismissLoadingDialog()
        if (result is Result2.Success) {
            comp.joined = true
            comp.rewardIds.clear()
            // A success with no payload clears rewardIds entirely.
            comp.rewardIds.addAll(result.data.data?.rewardIds ?: emptyList<Long>())
            // The refresh lets the next config emission mark the returned rewards as Used.
            comp.brileLioViewModel?.refreshData()
            showToastNormal(R.string.common_success, 0)
            // The result dialog needs both a live activity and current data. Otherwise it is
            // skipped silently.
            comp.activity?.let { curActivity ->
                comp.data?.let { curData ->
                    BrileLioModule.showGuardResult(curActivity.supportFragmentManager, curData)
                }
            }
            comp.data?.let { curData ->
                val statusInfo = BrileLioModule.getStatusInfo(curData.level)
                // Without status info for the chest level, no reward message is sent.
                if (statusInfo != null) {
                    val rewards = curData.rewards.filter { it.isWinning() }
                    val rewardDes = statusInfo.getName(App.instance.languageManager.languageCode)
                    val chatMessageViewModel = comp.chatMessageViewModel
                    val message = Message(MessageType.GUARD_TREASURE_REWARD)
                    message.content =
                        BrileLioGetRewardMsgContent(ProfileModule.getSelfUid(), ProfileModule.getSelfInfo()?.name ?: "", curData.level, rewardDes, ArrayList(rewards))
                    // Sent through the chat view model's send path, whereas the component's
                    // notices are only added locally with addMessages.
                    chatMessageViewModel.sendChatMessage(message)
                }
            }
        } else {
            result.showError()
        }
    }
}
