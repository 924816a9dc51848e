/*
 * Drives a room's guard-treasure chest from the config that brileLioViewModel emits: each emission
 * updates the stored data and the chest view, posts one-time system chat notices, puts the partner
 * on mic, and leaves the room on failure status, repeated null config or a user who is neither
 * owner nor partner. The fields rewardIds, joined, data and the sent/scheduled flags are shared
 * with the runnables, observers and click listeners that receive `this`. A wallet update replaces
 * rewardIds, refreshes the config and plays the hand animation. The poll, refresh and close tasks
 * are posted on the UI thread and removed in onDestroy.
 */
package com.lanlatix.weparty.room.brilelio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.chat.message.Message2 as Message
import app.chat.message.SystemMsgContent
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.module.level.data.UsableRewardStatus
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.listener.RoomMemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.weparty.room.databinding.LayoutGuardTreasureBinding
import resource.ResourceUtils as StringResources
import app.room.FlowStateInfo
import app.room.listener2.RoomStateListener
import ui.brilelio.BrileLioStatusText
import toast.ToastUtils.show as showToastNormal
import app.ui.visibility.hide
import app.ui.visibility.invisible
import app.ui.visibility.show
import java.util.LinkedHashSet

class BrileLioComp(
    lifecycleOwner: LifecycleOwner,
    val binding: LayoutGuardTreasureBinding,
    val exitCallback: (LeaveRoomReason) -> Unit
) : ViewComponent(lifecycleOwner), RoomMemberListener, RoomStateListener {
    /**
     * Nullable; every use goes through `?.`, so refreshes and observers are skipped when
     * getGuardState returns null.
     */
    val brileLioViewModel by fastLazy {
        BrileLioModule.getGuardState(requireActivity())
    }
    /**
     * Activity-scoped, unlike the member and chat view models below.
     */
    val roomSeatViewModel by activityViewModels<RoomSeatViewModel>(
        factoryProducer = { RoomViewModelFactory() }
    )
    val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = { RoomViewModelFactory() }
    )
    val chatMessageViewModel by viewModels<ChatMessageViewModel>(
        factoryProducer = { RoomViewModelFactory() }
    )
    /**
     * Registered as this component's listener in onCreate and unregistered in onDestroy.
     */
    val joinController by lazy { roomService.getJoinController() }
    /**
     * Ids of rewards already claimed. Each config emission marks a reward Used when its id is in
     * here, otherwise UnUsed.
     */
    val rewardIds = LinkedHashSet<Long>()
    var noticeSent = false
    var successSent = false
    /**
     * Counts consecutive null config emissions and is reset by any non-null one.
     */
    var failCount = 0
    /**
     * Latest config; refreshChestView, sendGuardSuccessMessage and BrileLioOpenCallback all read
     * it.
     */
    var data: BrileLioData? = null
    var handAnimator: AnimatorSet? = null
    /**
     * Set true by BrileLioOpenCallback on a successful open and set false by a wallet update. It
     * selects the chest image and whether the hand animation plays.
     */
    var joined = false
    var partnerCheckPending = false
    val pollTask = BrileLioDelayedRunnable(this)
    internal val refreshTask = BrileLioPollTask(this)
    val closeTask = BrileLioSuccessRunnable(this)
    /**
     * Keeps closeTask from being posted more than once.
     */
    var closeScheduled = false

    override fun onCreate() {
        super.onCreate()
        joinController.addListener(this)
        brileLioViewModel?.refreshData()
        brileLioViewModel?.configLive?.observe(viewLifecycleOwner) {
            if (it != null) {
                // Statuses are reapplied on every emission because the incoming object replaces
                // data, so marks from earlier emissions are not carried over.
                it.rewards.forEach { reward ->
                    if (reward.id in rewardIds) {
                        reward.status = UsableRewardStatus.Used.status
                    } else {
                        reward.status = UsableRewardStatus.UnUsed.status
                    }
                }
            }
            data = it
            if (it == null) {
                failCount++
            } else {
                failCount = 0
            }
            // Six nulls in a row leave failCount at 6 and the user stays. The seventh makes it 7
            // and the room is left.
            if (failCount > 6) {
                showToastNormal(R.string.club_guard_treasure_fail, 0)
                exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_FAIL)
            }
            val curData = data
            if (curData != null) {
                when (curData.status2) {
                    BrileLioStatus.GUARD_SUCCESS -> {
                        sendGuardSuccessMessage()
                        if (!closeScheduled) {
                            val leftSeconds = curData.roomCloseTime
                            // The value is compared against 5000 and then multiplied by 1000 for
                            // the delay. For example, 30 posts closeTask after 30000 ms. With 6000
                            // nothing is scheduled, and closeScheduled stays false, so a later
                            // emission can try again.
                            if (leftSeconds <= 5000L) {
                                closeScheduled = true

                                postToUiThreadDelayed(closeTask, leftSeconds * 1000)
                            }
                        }
                    }
                    BrileLioStatus.GUARDING, BrileLioStatus.UN_START -> {
                        // nothing
                    }
                    else -> {
                        showToastNormal(R.string.club_guard_treasure_fail, 0)
                        exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_FAIL)
                    }
                }
            }
            refreshChestView()
            val curData2 = data
            if (curData2 != null) {
                val selfUid = ProfileModule.getSelfUid()
                // Only the chest owner or the partner may stay in the room.
                if (curData2.uid == selfUid || curData2.partnerUid == selfUid) {
                    val index = roomSeatViewModel.getMicIndexByUid(selfUid)
                    // Only the partner, not the owner, is moved to mic 1, and only when currently
                    // off mic.
                    if (index == MicIndex.MIC_OFF && selfUid != curData2.uid) {
                        roomSeatViewModel.seatOperate(MicOperate.MIC_ON, MicIndex.MIC_1, ProfileModule.getSelfUid())
                    }
                } else {
                    showToastNormal(R.string.club_guard_treasure_you_are_not_partner, 0)
                    exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_NOT_PARTNER)
                }
            }
            // Posted once per room stay, because onRoomStateChanged clears noticeSent on
            // ROOM_LEAVE.
            if (!noticeSent) {
                noticeSent = true
                val guardTime = data?.guardTime ?: 600L
                // Rounds up to whole minutes: 600 gives 10 and 601 gives 11. When data is null,
                // 600 is used.
                val minute = (guardTime + 60 - 1) / 60
                val message = Message(MessageType.SYSTEM)
                message.content =
                    SystemMsgContent(StringResources.getString(R.string.club_chat_official_notice_msg, minute.toString()))
                chatMessageViewModel.addMessages(listOf(message))
            }
        }
        brileLioViewModel?.walletLive?.observeNonNull(viewLifecycleOwner) { msg ->
            joined = false
            rewardIds.clear()
            rewardIds.addAll(msg.rewardIds)
            brileLioViewModel?.refreshData()
            sendGuardSuccessMessage()
            playHandAnimation()
            if (!joined) {
                // Schedules a refresh 60 s later. Any earlier pending run is removed only in the
                // else branch or in onDestroy.
                postToUiThreadDelayed(refreshTask, 60 * 1000L)
            } else {
                removeFromUiThread(refreshTask)
            }
        }
        memberViewModel.memberCountLiveData.observe(viewLifecycleOwner) { count ->
            val curData = data
            // Only checked while guarding. Two or more members clear the pending partner check.
            // Otherwise a BrileLioMemberObserver is attached to the member list with the current
            // data, once per such count emission.
            if (curData != null && curData.status2 == BrileLioStatus.GUARDING) {
                if (count >= 2) {
                    partnerCheckPending = false
                } else {
                    memberViewModel.getRoomMemberList().observe(viewLifecycleOwner, BrileLioMemberObserver(curData, this))
                }
            }
        }
        // The first poll runs 5 s after creation.
        postToUiThreadDelayed(pollTask, 5000L)
    }

    /**
     * Posts the success message at most once. It stays unsent, so a later call can retry, while
     * data is null or roomCloseTime is 0.
     */
    fun sendGuardSuccessMessage() {
        if (successSent) {
            return
        }
        val curData = data
        if (curData == null) {
            return
        }
        val leftSeconds = curData.roomCloseTime
        if (leftSeconds == 0L) {
            return
        }
        successSent = true
        // Rounds up: 90 gives 2 minutes and 60 gives 1.
        val minute = (leftSeconds + 60 - 1) / 60
        val message = Message(MessageType.SYSTEM)
        message.content =
            SystemMsgContent(StringResources.getString(R.string.club_guard_treasure_success_msg, minute.toString()))
        chatMessageViewModel.addMessages(listOf(message))
    }

    /**
     * Skipped when the chest is already opened or a previous run is still going. Each run starts
     * from the current scale values.
     */
    fun playHandAnimation() {
        if (joined) {
            return
        }
        if (handAnimator?.isRunning == true) {
            return
        }
        binding.ivHand.show()
        val updateAnimator = ObjectAnimator.ofFloat(binding.ivHand, View.SCALE_X, 1f, 0.8f, 1.16f, 0.8f, 1.16f, 1f)
        updateAnimator.duration = 1200
        val updateAnimator1 = ObjectAnimator.ofFloat(binding.ivHand, View.SCALE_Y, 1f, 0.8f, 1.16f, 0.8f, 1.16f, 1f)
        updateAnimator1.duration = 1200

        val normalAnimator = ObjectAnimator.ofFloat(binding.ivHand, View.SCALE_Y, 1f, 1f)
        normalAnimator.duration = 600

        val toLargeAnimator = ObjectAnimator.ofFloat(binding.ivHand, View.SCALE_X, 1f, 0.8f, 1.16f, 0.8f, 1.16f, 1f)
        toLargeAnimator.duration = 1200
        val toLargeAnimator1 = ObjectAnimator.ofFloat(binding.ivHand, View.SCALE_Y, 1f, 0.8f, 1.16f, 0.8f, 1.16f, 1f)
        toLargeAnimator1.duration = 1200

        // Sequence: both axes pulse together for 1.2 s, Y then holds at 1 for 0.6 s, then both
        // pulse again for 1.2 s, for 3.0 s in total.
        val animatorSet = AnimatorSet()
        animatorSet.play(updateAnimator).with(updateAnimator1)
        animatorSet.play(updateAnimator).before(normalAnimator)
        animatorSet.play(normalAnimator).before(toLargeAnimator)
        animatorSet.play(toLargeAnimator).with(toLargeAnimator1)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after teardown, so the view is touched only while the
                // component is registered and the activity is not finishing.
                if (isRegistered) {
                    if (activity?.isFinishing == false) {
                        binding.ivHand.hide()
                    }
                }
            }
        })
        // Kept so the isRunning check above can see a run in progress.
        handAnimator = animatorSet
        animatorSet.start()
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        when (toState) {
            RoomState.ROOM_LEAVE -> {
                // Resetting here lets the next config emission after rejoining post the guard
                // notice again.
                noticeSent = false
                partnerCheckPending = false
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes all three tasks this component posts, so none runs after destruction.
        removeFromUiThread(refreshTask)
        removeFromUiThread(closeTask)
        // Cancels the pending poll task.
        removeFromUiThread(pollTask)
        joinController.removeListener(this)
    }

    // handle new intent
    override fun onNewIntent(intent: Intent?) {
        // The refreshed config arrives through configLive, which redraws the chest.
        brileLioViewModel?.refreshData()
    }

    /**
     * With no data, the chest and status text are hidden. On success, an opened chest shows the
     * success image with the invite handler. An unopened one still shows the guarding image with
     * the open handler. Every other status shows its own image, with the top cover and the dialog
     * handler.
     */
    fun refreshChestView() {
        val curData = data
        if (curData == null) {
            binding.tvChestStatus.hide()
            binding.ivChest.hide()
            return
        }
        val status = curData.status2
        binding.tvChestStatus.show()
        binding.tvChestStatus.text = BrileLioStatusText.getStatusText(status, joined)
        binding.ivChest.show()
        when (status) {
            BrileLioStatus.GUARD_SUCCESS -> {
                binding.ivChestCoverTop.invisible()
                if (joined) {
                    val info = BrileLioModule.getStatusInfo(curData.level)
                    binding.ivChest.setImageUrl(info?.getUrlByStatus(BrileLioStatus.GUARD_SUCCESS))
                    binding.ivChest.setOnClickListener(
                        InviteDialogClickListener(this)
                    )
                } else {
                    val info = BrileLioModule.getStatusInfo(curData.level)
                    binding.ivChest.setImageUrl(info?.getUrlByStatus(BrileLioStatus.GUARDING))
                    binding.ivChest.setOnClickListener(
                        BrileLioOpenClickListener(this)
                    )
                }
            }
            else -> {
                val info = BrileLioModule.getStatusInfo(curData.level)
                binding.ivChest.setImageUrl(info?.getUrlByStatus(status))
                binding.ivChestCoverTop.show()
                binding.ivChest.setOnClickListener(
                    BrileLioDialogClickListener(this)
                )
            }
        }
    }

    /**
     * None of these listener lookups is served here. Callbacks are never invoked, and getDiamonds
     * always returns null.
     */
    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // ignore
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
        // ignore
    }

    override fun getDiamonds(uid: Long): Long? {
        // ignore
        return null
    }

    override fun getAvatarFrame(
        uid: Long,
        callback: (Result2<DecorItem?>) -> Unit
    ) {
        // ignore
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
        // ignore
    }

    override fun getUserRipple(
        uid: Long,
        callback: (Result2<DecorItem?>) -> Unit
    ) {
        // ignore
    }
}
