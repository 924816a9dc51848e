package com.lanlatix.weparty.room.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.message.Message2 as ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.SayHiMessageData
import app.chat.message.TextMsgContent
import chatdata.createChatMessage
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.adapter.ActivityMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.BanUserMessageAdapter
import com.lanlatix.weparty.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.weparty.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.weparty.room.chat.adapter.MessageOperatorItemViewBinder as ChatOperatorBinder
import com.lanlatix.weparty.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.weparty.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.weparty.room.chat.adapter.GiftTreasureSentAdapter
import com.lanlatix.weparty.room.chat.adapter.GiftTreasureShowMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.GrabGiftTreasureMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.weparty.room.chat.adapter.BrileLioMessageAdapter
import com.lanlatix.weparty.room.chat.adapter.BrileLioStatusMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.InvitedBellMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.LuckyGiftMessageAdapter
import com.lanlatix.weparty.room.chat.adapter.MessageDiffCallback
import com.lanlatix.weparty.room.chat.adapter.MyActivityAdapter
import com.lanlatix.weparty.room.chat.adapter.NewUserGiftMessageViewBinder as NewUserGiftViewBinder
import com.lanlatix.weparty.room.chat.adapter.SendGiftMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.weparty.room.chat.data.MessageOperate
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.databinding.DialogMessageOperatorLayoutBinding
import com.lanlatix.weparty.room.databinding.FragmentChatMessageBinding
import com.lanlatix.weparty.room.gift.SendGiftFromChatDialog
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener as MemberInfoListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.DownloadError
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import app.emotion.repo.EmotionResultLoader
import kotlin.math.max
import app.rank.data.MarkItem as ProfileMark
import medal.MedalInfo
import popup.PopupBuilder
import resource.resColor
import resource.resString
import app.chat.scroll.ChatScrollHelper
import app.chat.scroll.ChatScrollListener
import app.chat.scroll.LiveMessageAdapter
import scroll.UnreadChangedListener
import room.usercard.UserCardListener
import app.ui.visibility.gone
import viewext.isSuccess
import app.ui.visibility.visible
import com.lanlatix.weparty.R as AppR

class ChatMessageFragment : BaseFragment(R.layout.fragment_chat_message), UserCardListener, MemberInfoListener, RoomRoleListener, EmotionResultLoader, RoomMemberMarkListener {

    companion object {
        private const val TAG = "ChatMessageFragment"
    }

    private var adapter: LiveMessageAdapter<ChatMessage>? = null
    private var liveMessageRecyclerHelper: ChatScrollHelper<ChatMessage>? = null

    private val binding by viewBinding(FragmentChatMessageBinding::bind)

    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    private val messageOpItems: List<String> = mutableListOf(resString(AppR.string.common_report))

    private val emotionViewModel by fastLazy { EmotionModule.getEmotionViewModel(this) }

    private val medalViewModel by fastLazy { MedalModule.createWallView(requireActivity()) }

    private val rankViewModel by fastLazy { RankModule.observeRank(this) }

    // 个人装饰品
    private val userDecorViewModel by fastLazy { ProfileModule.getUserDecorViewModel(requireActivity()) }

    override fun initViews() {
        binding.messageRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        context?.let { ctx ->
            val helper = ChatScrollHelper<ChatMessage>()
            helper.context = ctx
            val messageRv = binding.messageRv
            helper.recyclerView = messageRv
            messageRv.addOnScrollListener(ChatScrollListener(helper))
            helper.onUnreadChanged = UnreadChangedListener {
                handleUnReadText(it)
            }
            adapter = LiveMessageAdapter(helper, MessageDiffCallback())
            liveMessageRecyclerHelper = helper
        }
        binding.clUnread.setOnClickListener {
            clickUnreadText()
        }

        adapter?.register(ChatMessage::class)?.run {
            val endpoint = to(
                TextMessageViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                EmotionResultViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                SystemMessageViewBinder(),
                EnterNotificationViewBinder(this@ChatMessageFragment),
                GrabRedPacketResultViewBinder(this@ChatMessageFragment, this@ChatMessageFragment),
                ActivityMessageViewBinder(),
                ChatImageViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                MyActivityAdapter(),
                BanUserMessageAdapter(),
                SendGiftMessageViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                NewUserGiftViewBinder(this@ChatMessageFragment, this@ChatMessageFragment),
                LuckyGiftMessageAdapter(),
                BrileLioStatusMessageViewBinder(this@ChatMessageFragment),
                BrileLioMessageAdapter(this@ChatMessageFragment),
                ChatEmotionViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                InvitedBellMessageViewBinder(this@ChatMessageFragment),
                GrabGiftTreasureMessageViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                GiftTreasureShowMessageViewBinder(this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment, this@ChatMessageFragment),
                GiftTreasureSentAdapter(),
                UnknownMessageViewBinder(),
            )
            endpoint.withKotlinClassLinker { _, data ->
                when (data.type) {
                    MessageType.TEXT -> TextMessageViewBinder::class
                    MessageType.SYSTEM -> SystemMessageViewBinder::class
                    MessageType.EMOTION_RESULT -> EmotionResultViewBinder::class
                    MessageType.ENTER_NOTIFICATION -> EnterNotificationViewBinder::class
                    MessageType.GRAB_RED_PACKET_RESULT -> GrabRedPacketResultViewBinder::class
                    MessageType.ROULETTE -> ActivityMessageViewBinder::class
                    MessageType.IMAGE -> ChatImageViewBinder::class
                    MessageType.MY_ACTIVITY -> MyActivityAdapter::class
                    MessageType.BAN_USER_BY_REPORTED -> BanUserMessageAdapter::class
                    MessageType.SEND_GIFT -> SendGiftMessageViewBinder::class
                    MessageType.NEW_USER_GIFT -> NewUserGiftViewBinder::class
                    MessageType.LUCKY_GIFT_REWARD -> LuckyGiftMessageAdapter::class
                    MessageType.GUARD_TREASURE_STATUS -> BrileLioStatusMessageViewBinder::class
                    MessageType.GUARD_TREASURE_REWARD -> BrileLioMessageAdapter::class
                    MessageType.INVITED_BELL -> InvitedBellMessageViewBinder::class
                    MessageType.EMOTION -> ChatEmotionViewBinder::class
                    MessageType.GRAB_GIFT_TREASURE -> GrabGiftTreasureMessageViewBinder::class
                    MessageType.GIFT_TREASURE_SHOW -> GiftTreasureShowMessageViewBinder::class
                    MessageType.GIFT_TREASURE_SEND -> GiftTreasureSentAdapter::class
                    else -> UnknownMessageViewBinder::class
                }
            }
        }

        binding.messageRv.adapter = adapter
    }

    private fun clickUnreadText() {
        val atMeMessage = chatMessageViewModel.roomChatStatus.value
        if (atMeMessage != null && !atMeMessage.read) {
            // 收到@消息但未读
            val position = atMeMessage.position
            atMeMessage.read = true
            if (position < 0) {
                liveMessageRecyclerHelper?.scrollToBottom()
            } else {
                liveMessageRecyclerHelper?.recyclerView?.layoutManager?.scrollToPosition(max(position, 0))
            }
            return
        }
        liveMessageRecyclerHelper?.scrollToBottom()
        // 将最后一条消息及之前的消息标记为已读
        liveMessageRecyclerHelper?.let { helper ->
            val lastItem = helper.getItem(helper.itemCount - 1)
            helper.unreadBaseTime = max(lastItem?.timestamp ?: 0L, helper.unreadBaseTime)
            helper.onUnreadChanged?.onChanged(helper.unreadDelay)
        }
    }

    private fun handleUnReadText(timeDelay: Long? = null) {
        if (!isViewBindingValid()) return
        val delayTime = timeDelay ?: liveMessageRecyclerHelper?.unreadDelay ?: 0L
        val atMeMessage = chatMessageViewModel.roomChatStatus.value
        val atMeMessageRead = atMeMessage?.read
        if (delayTime <= 0 && atMeMessageRead != false) {
            // 没有未读消息
            binding.clUnread.gone()
            return
        }
        binding.clUnread.visible()
        if (atMeMessageRead != null && !atMeMessageRead) {
            // 收到@消息但未读
            binding.tvUnread.visible()
            binding.tvUnread.text = resString(R.string.room_chat_message_at_me)
        } else {
            binding.tvUnread.gone()
            binding.tvUnread.requestLayout()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    override fun loadData() {
        super.loadData()
        loadMessages()
        chatMessageViewModel.loadSayHiConfig()
    }

    private fun loadMessages() {
        chatMessageViewModel.getMessages().observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
    }

    override fun observeViewModel() {
        chatMessageViewModel.messages.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
        chatMessageViewModel.indexedMessage.observeEvent(viewLifecycleOwner) {
            adapter?.notifyItemChanged(it.first)
        }
        chatMessageViewModel.roomChatStatus.observeEvent(viewLifecycleOwner) {
            handleUnReadText()
        }
        emotionViewModel?.emotionNotifyLiveData?.observeEvent(viewLifecycleOwner) { sendEmotionNotify ->
            if (sendEmotionNotify.useScene != SendEmotionScene.ROOM_CHAT.scene) return@observeEvent // 房间聊天
            chatMessageViewModel.addMessages(listOf(
                createChatMessage(
                    MessageType.EMOTION,
                    EmotionMsgContent(sendEmotionNotify),
                    RoomUserInfo(sendEmotionNotify.userInfo, sendEmotionNotify.configInfo)
                )
            ))
        }
    }

    private fun createOpPopupContent(message: ChatMessage, items: List<MessageOperate>, popupWindow: PopupBuilder, context: Context): View {
        return DialogMessageOperatorLayoutBinding.inflate(LayoutInflater.from(context)).apply {
            rvOperator.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rvOperator.adapter = MultiTypeListAdapter<MessageOperate>().apply {
                register(MessageOperate::class.java, ChatOperatorBinder {
                    when (it) {
                        MessageOperate.REPORT -> {
                            showReportWindow(message)
                        }
                        MessageOperate.ADD_EMOTION -> {
                            (message.content as? EmotionMsgContent)?.sendEmotionNotify?.emotionInfo?.let { emotionInfo ->
                                emotionViewModel?.addEmotion(emotionInfo, EmotionOp.ADD.op)
                            }
                        }
                        else -> {}
                    }
                    popupWindow.dismiss()
                })
                submitList(items)
            }
        }.root
    }

    override fun popupMessageOpWindow(view: View, message: ChatMessage) {
        val context = context ?: return
        val popupWindow = PopupBuilder(context, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            when (message.type) {
                MessageType.EMOTION -> {
                    outsideTouchable = true
                    contentView = createOpPopupContent(message, listOf(MessageOperate.ADD_EMOTION), this, context)
                    contentPaddingHorizontal = dpToPx(12f)
                    contentPaddingVertical = dpToPx(5f)
                    backgroundColor = resColor(AppR.color.color_E6181818)
                    showArrow = true
                    arrowOffsetX = 0
                    backgroundColor = resColor(AppR.color.color_E6181818)
                    hasCorner = true
                    gravity = Gravity.TOP
                    cornerRadius = dpToPx(12f)
                    setMargin(dpToPx(5f), dpToPx(5f))
                }
                else -> {
                    focusable = true
                    contentView = createOpPopupContent(message, listOf(MessageOperate.REPORT), this, context)
                    outsideTouchable = true
                    contentPaddingHorizontal = dpToPx(12f)
                    contentPaddingVertical = dpToPx(5f)
                    backgroundColor = resColor(AppR.color.color_FF3B4043)
                    showArrow = true
                    gravity = 3
                    arrowOffsetX = 0
                    backgroundColor = resColor(AppR.color.color_FF3B4043)
                    hasCorner = true
                    cornerRadius = dpToPx(8f)
                    setMargin(dpToPx(5f), dpToPx(5f))
                }
            }
        }
        popupWindow.show(view)
    }

    private fun showReportWindow(message: ChatMessage) {
        UserProtectModule.reportUserWithContents(
            message.roomId,
            ReportFrom.CHAT_MESSAGE,
            ReportType.ROOM_CHAT,
            kotlin.run {
                val textMsgContent = message.content as? TextMsgContent ?: return@run listOf<String>()
                mutableListOf(textMsgContent.text)
            }
        )
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        if (!isViewBindingValid()) {
            callback(null)
            return
        }
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            callback(if (it is Result2.Success) it.data else null)
        }
    }

    fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
    }

    override fun getAndDownloadEmotionResultPath(
        animIndex: Int,
        extendIndex: Int,
        emotionId: Int,
        callback: (Result2<List<String>>) -> Unit
    ) {
        if (!isViewBindingValid()) {
            callback.invoke(Result2.Failed(DownloadError()))
            return
        }
        emotionViewModel?.let { viewModel ->
            viewModel.loadEmotionResult(animIndex, extendIndex, emotionId).observe(viewLifecycleOwner) {
                callback.invoke(it)
            }
        }
    }

    override fun getDiamonds(uid: Long): Long? {
        return null
    }

    /** The chat rows show no wish (BriroNix) state. */
    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
    }

    override fun getMedalList(userInfo: UserInfo, callback: (List<MedalInfo>?) -> Unit) {
        if (!isViewBindingValid()) {
            callback(null)
            return
        }
        medalViewModel?.let { viewModel ->
            viewModel.getProfileLive(userInfo).observe(viewLifecycleOwner) {
                callback(it)
            }
        } ?: callback(null)
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
        if (!isViewBindingValid()) return
        userDecorViewModel?.let { viewModel ->
            viewModel.loadDecor(uid, DecorType.CHAT_BUBBLE, true).observe(viewLifecycleOwner) {
                if (it.isSuccess()) {
                    val decor = (it as Result2.Success<*>).data as? ChatBubbleDecor
                    decor?.url?.let { url ->
                        callback(url)
                    }
                }
            }
        }
    }

    override fun getUserProfileMarkList(
        uid: Long,
        marks: List<Long>?,
        callback: (List<ProfileMark>) -> Unit
    ) {
        if (!isViewBindingValid()) {
            callback(emptyList())
            return
        }
        if (marks != null) {
            rankViewModel?.let { viewModel ->
                viewModel.getUserProfileMarkList(uid, marks).observe(viewLifecycleOwner) {
                    callback(it)
                }
            }
        }
    }

    override fun sayHi(toUserId: Long, message: ChatMessage) {
        if (!isViewBindingValid()) return
        chatMessageViewModel.sayHi(toUserId, message)
    }

    override fun sendSayHiGift(sayHiData: SayHiMessageData) {
        activity?.supportFragmentManager?.let {
            val bundle = Bundle().apply {
                putLong("extra_to_uid", sayHiData.toUserId)
                putLong("extra_gift_id", sayHiData.giftId)
            }
            SendGiftFromChatDialog().apply {
                arguments = bundle
            }.show(it)
        }
    }

    override fun showSayHi(): Boolean {
        if (!isViewBindingValid()) return false
        return chatMessageViewModel.sayHiConfig != null
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        if (!isViewBindingValid()) return false
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return false
    }

    override fun onAvatarClick(uid: Long) {
        RoomMemberInfoFragment().apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
            }
        }.show(childFragmentManager)
    }
}
