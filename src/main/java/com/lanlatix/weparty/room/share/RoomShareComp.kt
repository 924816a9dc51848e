/*
 * Runs the room's share button. It listens to join-controller state changes to drop the cached
 * link, and it loads invite and rebate settings that decide whether the button is highlighted or
 * the big-support share guide shows. While the guide shows, a rotation animator wiggles the
 * button, and closing the guide stops it and restores the highlight. DoShareResultHandler stores a
 * fetched link and calls shareRoom, which either shares the cover image straight to the current
 * channel or opens a share dialog. The listener and guide callbacks set up in onCreate and
 * onInitView are released in onDestroy.
 */
package com.lanlatix.weparty.room.share

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.LifecycleOwner
import anim.RotationInterpolator
import app.ui.visibility.RotationResetListener
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.guide.BigSupportShareGuide
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomRoomStatEvent
import app.common.base.Result2
import app.network.model.SocketResponse
import invite.data.InviteConfigRes
import invite.data.ShowInviteRebateRes
import app.common.base.lazyNone as fastLazy
import app.guide.GuideManager
import resource.ResourceUtils
import app.room.FlowStateInfo
import app.room.listener2.RoomStateListener
import share.ShareRequest
import toast.ToastUtils
import share.ShareActions

class RoomShareComp(
    lifecycleOwner: LifecycleOwner,
    private val shareView: RoomShareImageView
) : BaseRoomComp(lifecycleOwner), RoomStateListener {

    /**
     * Resolved once, on first access, through requireActivity, so the first read must happen while
     * attached; it may be null.
     */
    val shareViewModel: ShareActions? by fastLazy {
        ShareModule.observeState(requireActivity())
    }

    /**
     * One callback serves both the direct share and the dialog share, and every outcome first
     * dismisses the loading dialog.
     */
    private val shareCallback = object : ShareCallback {
        override fun onCancel() {
            (activity as? BaseActivity)?.dismissLoadingDialog()
        }

        override fun onError(channel: ShareChannel, error: Int) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // Only error code 1 shows a toast, made from common_no_install and the channel title;
            // other codes just close the dialog.
            if (error == 1) {
                ToastUtils.showToast(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_no_install, ShareModule.getShareTitle(channel)))
            }
        }

        override fun onSuccess(channel: ShareChannel) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            LevelModule.hideLevelFloat()
            ToastUtils.showToast(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_thanks_share))
            // A successful share reports a SHARE_ROOM stat event with the current room and owner
            // ids.
            RoomRoomStatEvent(RoomRoomStatEvent.Action.SHARE_ROOM).apply {
                roomIdParam.setValue(RoomModule.getRoomId())
                ownerIdParam.setValue(RoomModule.getOwnerId())
            }.report()
        }
    }

    /**
     * Set only by the invite-config observer in onImmediateLoad.
     */
    var inviteSupported = false
    /**
     * Set by DoShareResultHandler and cleared on both ROOM_IN and ROOM_LEAVE.
     */
    var shareLink: String? = null

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo,
    ) {
        // The cached share link belongs to one room only
        when (toState) {
            RoomState.ROOM_IN -> {
                val roomId = flowStateInfo.roomId
                shareLink = null
            }
            RoomState.ROOM_LEAVE -> shareLink = null
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with removeListener in onDestroy.
        getRoomService().getJoinController().addListener(this)
    }

    override fun onImmediateLoad() {
        shareViewModel
            ?.getSupportInviteConfig()
            ?.observe(viewLifecycleOwner) {
                if (it is Result2.Success<SocketResponse<InviteConfigRes>>) {
                    // For example, remainingPackageNum 3 gives true, while 0 or a missing config
                    // gives false.
                    inviteSupported = (it.data.data?.remainingPackageNum ?: 0) > 0
                }
            }
        // When the guide is already enabled, the highlight is left as it is here.
        if (!BigSupportShareGuide.isGuideEnabled()) {
            val viewModel = shareViewModel
            if (viewModel == null) {
                // With no view model, the button falls back to highlighted channel switching.
                shareView.setHighlight(true)
                return
            }
            viewModel
                .isShowInviteRebate()
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is Result2.Failed -> shareView.setHighlight(true)
                        is Result2.Success<SocketResponse<ShowInviteRebateRes>> -> {
                            // A success with no payload leaves the highlight unchanged.
                            val rebateInfo = it.data.data ?: return@observe
                            OperationModule.setFloatingVisible(rebateInfo.isBigRich())
                            // Big-rich users trigger the guide and keep the button un-highlighted,
                            // and onGuideDismiss later turns the highlight back on; all other
                            // users are highlighted at once.
                            if (rebateInfo.isBigRich() && !BigSupportShareGuide.isGuideEnabled()) {
                                GuideManager.toggleGuide("big_support_share")
                                shareView.setHighlight(false)
                            } else {
                                shareView.setHighlight(true)
                            }
                        }
                    }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the guide's callbacks drops their references to this comp and its view.
        BigSupportShareGuide.onGuideShow = null
        BigSupportShareGuide.onGuideDismiss = null
        getRoomService().getJoinController().removeListener(this)
        BigSupportShareGuide.detach()
        // Stops the wiggle if the guide was still showing.
        shareAnimator?.cancel()
    }

    override fun onInitView() {
        shareView.setOnClickListener(RoomShareClickListener(this))
        // The guide is attached to the host activity, and its show and dismiss hooks drive the
        // animation below.
        BigSupportShareGuide.attach(requireActivity())
        BigSupportShareGuide.onGuideShow = {
            shareAnimator = ObjectAnimator.ofPropertyValuesHolder(
                shareView,
                PropertyValuesHolder.ofFloat(View.ROTATION, -10f, -10f, 0f)
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = RotationInterpolator()
                addListener(RotationResetListener(shareView))
                start()
            }
        }
        // Dismissal re-enables the highlight that onImmediateLoad switched off for the guide.
        BigSupportShareGuide.onGuideDismiss = {
            shareAnimator?.cancel()
            shareView.setHighlight(true)
        }
    }

    /**
     * Returns silently when there is no room info or no cover URL; desc is used only in the dialog
     * path.
     */
    fun shareRoom(link: String, desc: String) {
        val channel = shareView.currentChannel
        val roomInfo = getRoomService().getRoomState().getRoomInfo() ?: return
        val coverUrl = roomInfo.roomCoverUrl ?: return
        val shareCallback = shareCallback
        // The channel is non-null only after ChannelSwitchTask has run, and the direct path also
        // needs the operation feature to be off.
        if (channel != null && !OperationModule.isFeatureEnabled()) {
            val activity = activity ?: return
            // The direct share text is the room_share_desc string, then a newline, then the link.
            val shareDesc = ResourceUtils.getString(R.string.room_share_desc) + "\n$link"
            shareManager.shareImage(activity, channel, coverUrl, shareDesc, shareCallback)
        } else {
            val shareRequest = ShareRequest().apply {
                this.imageUrl = coverUrl
                this.text = desc
                this.shareCallback = shareCallback
                this.link = link
                this.source = ShareLinkSource.RoomShare.source
                this.inRoom = true
            }
            // If createDialog returns null, nothing is shown.
            shareRequest.createDialog()?.show(this.fragmentManager)
        }
    }

    /**
     * Non-null only after the guide has shown at least once.
     */
    private var shareAnimator: ObjectAnimator? = null
}
