package com.lanlatix.weparty.call

import androidx.activity.viewModels
import app.common.base.Result2
import app.room.FlowStateInfo
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.call.databinding.ActivityCallBinding
import com.lanlatix.weparty.call.databinding.LayoutCallUserInfoBinding
import com.lanlatix.weparty.call.manager.CallStateListener
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.ResourceUtils

/**
 * The voice call screen ("/call/chat"). The router's interceptor has joined the call's room before
 * it opens; the binder fills [enterCallInfo] from the route's extras. It shows the user's and the
 * peer's cards and the call's controls, and closes when the call is left with its UI.
 */
class CallActivity : BaseActivity(), CallStateListener {

    var enterCallInfo: EnterCallInfo? = null

    /** The user on the other end of the call. */
    val peerUid: Long get() = enterCallInfo?.peerUid ?: 0L

    val callMatchViewModel: CallMatchViewModel by viewModels { CallViewModelFactory() }

    private val binding: ActivityCallBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallBinding.inflate(layoutInflater)
    }

    private val profileViewModel by lazy(LazyThreadSafetyMode.NONE) { ProfileModule.getProfileViewModel(this) }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun initViews() {
        setContentView(binding.root)
        binding.endCallIv.setOnClickListener(CallActivityClickListener(this))
        binding.micIv.setOnClickListener(CallStopClickListener(this))
        binding.speakerIv.setOnClickListener(CallSessionClickListener(this))
        binding.giftIv.setOnClickListener(GiftPanelClickListener(this))
        binding.reportIv.setOnClickListener(ReportUserClickListener(this))
        binding.publicBtn.setOnClickListener(CallMatchClickListener(this))
        callManager.addListener(this)
    }

    override fun observeViewModel() {
        // A user's info made public (the user's own or the peer's) goes on that user's card.
        callMatchViewModel.publicUserInfoData.observe(this) {
            val self = it.uid == ProfileModule.getSelfUid()
            showUser(if (self) binding.meUserInfo else binding.friendUserInfo, it, self)
        }
    }

    override fun loadData() {
        loadUser(binding.meUserInfo, ProfileModule.getSelfUid(), true)
        loadUser(binding.friendUserInfo, peerUid, false)
    }

    private fun loadUser(card: LayoutCallUserInfoBinding, uid: Long, self: Boolean) {
        profileViewModel?.getUserInfo(uid)?.observe(this) {
            (it as? Result2.Success<UserInfo>)?.data?.let { info -> showUser(card, info, self) }
        }
    }

    private fun showUser(card: LayoutCallUserInfoBinding, info: UserInfo, self: Boolean) {
        card.avatarIv.setImageUrl(info.url)
        card.nameTv.text = info.name
        card.root.setOnClickListener(if (self) UserProfileClickListener(this, info) else UserInfoProfileClickListener(this, info))
    }

    override fun onDestroy() {
        callManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * Asks before ending the call; confirming leaves it.
     */
    fun showEndCallDialog() {
        CommonDialog.createDialog(
            message = ResourceUtils.getString(R.string.call_sure_end_chat),
            onPositive = {
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    callManager.leaveCall(LeaveCallReason.INITIATIVE, true)
                }
            }
        ).show(supportFragmentManager, "EndCallDialog")
    }

    /** A leave that asks for its UI (the user's or the peer's end) closes the page. */
    override fun onRoomStateChanged(prev: RoomState, current: RoomState, info: FlowStateInfo) {
        if (current == RoomState.ROOM_LEAVE && info.leaveUI) {
            runOnUiThread { finish() }
        }
    }

    override fun onChannelStateChanged(prev: ChannelState, current: ChannelState, info: FlowStateInfo) {
    }

    /** The speaker switch's answer: the manager passes whether the peer's audio is now muted. */
    override fun onMicrophoneChanged(mute: Boolean) {
        runOnUiThread { binding.speakerIv.setImageResource(if (mute) R.drawable.call_speaker_close_ic else R.drawable.call_speaker_open_ic) }
    }

    /** The microphone switch's answer: the manager passes whether the microphone is now open. */
    override fun onSpeakerChanged(enable: Boolean) {
        runOnUiThread { binding.micIv.setImageResource(if (enable) R.drawable.call_mic_open_ic else R.drawable.call_mic_close_ic) }
    }
}
