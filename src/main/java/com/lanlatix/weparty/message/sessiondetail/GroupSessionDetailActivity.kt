/*
 * Group chat screen for the current family. It lists the family's messages, sends text and emotion
 * messages, and loads older or newer pages as the list scrolls. SessionDetailViewModel pushes the
 * message list and send results through LiveData into a MultiTypeListAdapter, whose linker picks a
 * view binder from each message's parsed type and whether the local user sent it. The scroll
 * listener starts a load only when neither isLoadingNew nor isLoadingHistory is set, and
 * canLoadNew/canLoadHistory stop paging once a page comes back empty. The input area moves between
 * NONE, TEXT and EMOTION through setInputKeyboardType, working with soft keyboard callbacks so the
 * emotion panel opens only after the keyboard has gone.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst as throttle
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.constant.MessageSizeLimitedError
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.stat.MessageDetailStatEvent
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.stat.SendImStatEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import databinding.ActivityGroupChatDetailBinding
import app.ui.binding12.DialogMsgPopBinding
import keyboard.SoftKeyboardListener
import app.message.model.EmotionContent
import app.im.session.MessageContent
import messageitem.MessageTimeItem
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder.OnMessageOperationCallback
import popup.PopupBuilder
import resource.ResourceUtils
import app.common.base.Result2
import toast.ToastUtils
import activityext.isActivityReady
import app.ui.visibility.ViewVisibilityUtils as ViewVisibility
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import keyboard.KeyboardUtils
import com.lanlatix.weparty.message.sessiondetail.MessageSendRes as MessageSendResponse

/**
 * 群聊
 */
class GroupSessionDetailActivity : BaseActivity(),
    SoftKeyboardListener.OnKeyboardChangeListener,
    OnMessageOperationCallback {

    /**
     * Read once when the activity is constructed. Sends, binders and the customer-service check
     * all use this captured value, while onResume reads FamilyModule.myFamily fresh on each
     * resume.
     */
    internal val familyId = FamilyModule.familyId
    /**
     * Compared with each message's sender in the class linker to choose the outgoing or incoming
     * binder, and passed with familyId to the customer-service check.
     */
    private val myUid = ProfileModule.getSelfUid()

    /**
     * Set while a history page request is in flight and cleared in its observer. The scroll
     * listener starts no load of either kind while this flag or isLoadingNew is true.
     */
    private var isLoadingHistory = false
    /**
     * Set while a newer-message request is in flight, whether started by the scroll listener or by
     * the initial load in onResume.
     */
    private var isLoadingNew = false
    /**
     * Inflated lazily without synchronization; initViews passes its root to setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGroupChatDetailBinding.inflate(layoutInflater)
    }
    /**
     * Built by MessageViewModelFactory. It owns the group message list, sending, both paging
     * directions and read status.
     */
    internal val sessionDetailViewModel by viewModels<SessionDetailViewModel> { MessageViewModelFactory() }
    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }
    /**
     * May be null, so every use goes through a safe call; when it is null, emotion sends and
     * emotion lookups are skipped without notice.
     */
    internal val emotionViewModel by lazy { EmotionModule.getEmotionViewModel(this) }
    private val familyManagerViewModel by lazy { FamilyModule.getFamilyManagerViewModel(this) }
    /**
     * Its items back scrollToBottom and getPreviousItem, so positions there follow the submitted
     * list order.
     */
    private val listAdapter by lazy { MultiTypeListAdapter<MessageContent>() }

    /**
     * Cleared when a newer-message page comes back empty and never set back to true in this class,
     * so later bottom scrolls stop requesting new messages for the rest of this activity's life.
     */
    private var canLoadNew: Boolean = true
    /**
     * Cleared when a history page comes back empty and never reset here, so the top of the list
     * stops paging after the first empty page.
     */
    private var canLoadHistory: Boolean = true
    /**
     * Holds the read-offset update launched in onResume; it is cancelled before each relaunch so
     * only one such job from this activity runs at a time.
     */
    private var loopJob: Job? = null
    /**
     * Passed with every send and reported as the source in send statistics.
     */
    var fromScene: Int = FromScene.FAMILY_GROUP_CHAT.scene

    /**
     * Opens the family home page with the family id and the inviting uid as intent extras.
     */
    override fun goFamilyHome(id: Long, from: Long) {
        Router.createRequest(this, "/family/home").apply {
            intent.putExtra("family_id", id)
            intent.putExtra("extra_family_invite_uid", from)
        }.route()
    }

    /**
     * Looks up the invite dialog through the router and passes the family id as an argument; if
     * the router returns null, nothing is shown.
     */
    override fun showInviteFriendJoinFamily(id: Long) {
        (Router.getService("/family/invite_friend_join_family") as BaseDialogFragment?)
            ?.apply {
                arguments = Bundle().apply {
                    putLong("family_id", id)
                }
            }
            ?.show(supportFragmentManager)
    }

    /**
     * Wires the screen once: content view, click handlers, the list with its binders and linker,
     * scroll paging, throttled send, and the input-area transitions.
     */
    override fun initViews() {
        Router.inject(this)
        setContentView(binding.root)
        binding.moreIv.setOnClickListener(FamilySettingClickListener(this))
        binding.ivTask.setOnClickListener(GroupSessionDetailWebClickListener())
        binding.backIv.setOnClickListener(GroupSessionDetailCloseClickListener())
        // With the item animator removed, updates from submitList redraw rows without change
        // animations.
        binding.rvMessageList.itemAnimator = null
        binding.rvMessageList.layoutManager = LinearLayoutManager(this)
        // Time separators bind by their own class; every MessageContent goes through the linker
        // below instead.
        listAdapter.register(MessageTimeItem::class.java, MessageTimeViewBinder())
        // Each class the linker below can return appears in this to(...) list, so a new message
        // kind needs both a binder here and a branch there.
        listAdapter.register(MessageContent::class)
            .to(
                GroupMessageInViewBinder(this).apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                GroupMessageItemTextOutViewBinder(this).apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                OfficialMessageViewBinder(this).apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                LimitTipViewBinder(),
                MessageEmotionInViewBinder().apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                MessageEmotionOutViewBinder().apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                ImageInViewBinder(familyId).apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                ImageOutMessageBinder().apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                VideoInMessageBinder(familyId).apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                VideoOutItemViewBinder().apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                MessageRewardTextInBinder(),
                UnknownMessageViewBinder().apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                MessageFamilyInviteInViewBinder(familyId, this).apply {
                    onAvatarClickListener = this@GroupSessionDetailActivity
                },
                MessageFamilyInviteOutViewBinder(this).apply { onAvatarClickListener = this@GroupSessionDetailActivity },
                JoinFamilyTipViewBinder(),
                LeaveFamilyTipViewBinder()
            )
            .withKotlinClassLinker { _, item ->
                val body = item.parsedBody
                // Only the text, emotion, image, video and family-invite branches look at this
                // flag; the other codes render the same whoever sent them.
                val isSelf = item.sender == myUid
                // Message types are the server's raw type codes
                when (body?.getType()) {
                    // Codes 0 and 1 share the text binders. For example, a type-1 message from
                    // another uid renders with GroupMessageInViewBinder, while one from myUid uses
                    // GroupMessageItemTextOutViewBinder.
                    0, 1 -> {
                        if (isSelf) {
                            GroupMessageItemTextOutViewBinder::class
                        } else {
                            GroupMessageInViewBinder::class
                        }
                    }
                    2 -> {
                        OfficialMessageViewBinder::class
                    }
                    12 -> {
                        if (isSelf) {
                            MessageEmotionOutViewBinder::class
                        } else {
                            MessageEmotionInViewBinder::class
                        }
                    }
                    3 -> {
                        if (isSelf) {
                            ImageOutMessageBinder::class
                        } else {
                            ImageInViewBinder::class
                        }
                    }
                    4 -> {
                        if (isSelf) {
                            VideoOutItemViewBinder::class
                        } else {
                            VideoInMessageBinder::class
                        }
                    }
                    -1 -> {
                        LimitTipViewBinder::class
                    }
                    9 -> {
                        JoinFamilyTipViewBinder::class
                    }
                    10 -> {
                        LeaveFamilyTipViewBinder::class
                    }
                    100 -> {
                        MessageRewardTextInBinder::class
                    }
                    8 -> {
                        // Code 8 becomes an invite card only when its subtype maps to
                        // MESSAGE_INVITE_FAMILY; any other subtype falls back to
                        // UnknownMessageViewBinder.
                        if (FamilyMessageSubType.findByType(body?.getSubType()) == FamilyMessageSubType.MESSAGE_INVITE_FAMILY) {
                            if (isSelf) {
                                MessageFamilyInviteOutViewBinder::class
                            } else {
                                MessageFamilyInviteInViewBinder::class
                            }
                        } else {
                            UnknownMessageViewBinder::class
                        }
                    }
                    else -> {
                        // Also reached when parsedBody is null, because the when subject is then
                        // null.
                        UnknownMessageViewBinder::class
                    }
                }
            }
        binding.rvMessageList.adapter = listAdapter
        // Paging is driven only from this listener's idle-state callback.
        binding.rvMessageList.addOnScrollListener(scrollListener)
        // Routes soft keyboard show and hide events to onKeyboardChange; the listener is detached
        // in onDestroy.
        keyboardChangeListener.listener = this
        // Collected in lifecycleScope, so collection stops with the activity; send clicks are
        // throttled with a 1000 ms window.
        lifecycleScope.launch {
            binding.btnSend.clicks().throttle(1000L).collect {
                sendTextMessage()
            }
        }
        // A drag or finger lift on the list collapses the keyboard or emotion panel. Returning
        // false means the list never takes over the gesture, so scrolling and item clicks still
        // work.
        binding.rvMessageList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
                    if (inputKeyboardType != InputKeyboardType.NONE) {
                        setInputKeyboardType(InputKeyboardType.NONE)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // Toggles between the emotion panel and text input.
        binding.btnKeyboard.setOnClickListener(InputKeyboardToggleListener())
        // Gaining focus switches to TEXT. The state check stops the TEXT transition from
        // re-running, since that transition itself calls requestFocus.
        binding.etMsg.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && inputKeyboardType != InputKeyboardType.TEXT) {
                setInputKeyboardType(InputKeyboardType.TEXT)
            }
        }
    }

    /**
     * Attaches observers for the message list, send results, new-message arrivals, the chat-limit
     * flag and emotion sends, and marks the session as read.
     */
    override fun observeViewModel() {
        // Before each list submission, stores the id of the newest message whose sendStatus is 0
        // in MessageLocalService.groupChatMessageId.
        val messageObserver = Observer<List<MessageContent>> { messages ->
            if (messages.isNotEmpty()) {
                var lastSucc: MessageContent? = null
                // Scans from the end so the newest match wins; for example, statuses [0, 0, 2]
                // pick the second message. If no status is 0, the stored id becomes 0L. An empty
                // list leaves the stored id unchanged.
                for (i in messages.indices.reversed()) {
                    if (messages[i].sendStatus == 0) {
                        lastSucc = messages[i]
                        break
                    }
                }
                val clientMsgId = lastSucc?.messageId ?: 0L

                MessageLocalService.groupChatMessageId = clientMsgId
            }
            listAdapter.submitList(messages)
        }

        // Every send result, success or failure, dismisses the loading dialog, scrolls to the
        // bottom and reports a MessageDetailStatEvent before any failure-specific handling.
        val sendObserver = Observer<Result2<MessageContent>> {
            dismissLoadingDialog()
            scrollToBottom()
            val stat = MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK)
            stat.btn.set(MessageDetailStatEvent.Btn.SEND_MSG)
            // On this screen, opUid carries the family id.
            stat.opUid.set(familyId)
            stat.result.set(if (it is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (it is Result2.Failed) {
                stat.error.set(it.error.statError)
            }
            stat.source.set(fromScene)
            stat.report()
            when (it) {
                is Result2.Success -> SendImStatEvent().report()
                is Result2.Failed -> {
                    val error = it.error
                    // A function-block error carries a MessageSendResponse whose reason and expire
                    // go to AccountModule.setCredentials; both are null if data has another type.
                    if (error is CommonFunctionBlockError) {
                        val data = error.data as? MessageSendResponse
                        AccountModule.setCredentials(data?.reason, data?.expire)
                    } else if (error is MessageSizeLimitedError) {
                        // The limit is shown in KB, or in whole M above 1024 through integer
                        // division. For example, 2048 gives "2M", 1500 gives "1M" and 1024 gives
                        // "1024KB"; non-Int data shows "0KB".
                        val size = error.data as? Int ?: 0
                        val sizeText = buildString {
                            if (size > 1024) {
                                append(size / 1024)
                                append("M")
                            } else {
                                append(size)
                                append("KB")
                            }
                        }
                        ToastUtils.show(
                            ResourceUtils.getString(
                                com.lanlatix.weparty.message.R.string.message_size_limited,
                                sizeText
                            )
                        )
                    } else if (error.serverCode != ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code) {
                        ToastUtils.showError(it)
                    }
                }
            }
        }

        // Paired with setReadStatus(0) in onDestroy.
        sessionDetailViewModel.setReadStatus(1)

        sessionDetailViewModel.groupMessagesLiveData.observe(this, messageObserver)
        sessionDetailViewModel.sendResultLiveData.observe(this, sendObserver)
        // Scrolls to the bottom on a new message only when the user is already near the end. With
        // 50 items, a last visible position of 47 or more scrolls, while 46 does not.
        sessionDetailViewModel.newMessageLiveData.observe(this) { _ ->
            val layoutManager = binding.rvMessageList.layoutManager as LinearLayoutManager
            val lastCompletelyVisibleItem =
                layoutManager.findLastVisibleItemPosition()
            if (lastCompletelyVisibleItem >= layoutManager.itemCount - 3) {
                scrollToBottom()
            }
        }

        // When true, input and send are disabled and the hint explains the restriction in centered
        // text. When false, both are enabled again with start gravity.
        messageViewModel.unreadFlagLiveData.observe(this) { isLimited ->
            if (isLimited) {
                binding.etMsg.hint =
                    ResourceUtils.getString(com.lanlatix.weparty.message.R.string.message_group_only_can_chat)
                binding.etMsg.isEnabled = false
                binding.btnSend.isEnabled = false
                binding.etMsg.gravity = Gravity.CENTER
            } else {
                binding.etMsg.isEnabled = true
                binding.btnSend.isEnabled = true
                binding.etMsg.gravity = Gravity.START
            }
        }
        // The pair's first element is the emotion to send. It is serialized as EmotionContent JSON
        // and sent to the family as MessageType.EMOJI; if toJson2 returns null, an empty body is
        // sent.
        emotionViewModel?.getSendEmotionLiveData()?.observe(this) { pair ->
            val info = pair.first
            val json = toJson2(EmotionContent(info.id, info.type, info.kind, info.iconUrl, info.packageUrl))
            sessionDetailViewModel.sendMessage(
                json ?: "",
                familyId,
                fromScene,
                MessageType.EMOJI
            )
        }
    }

    /**
     * Fetches the profile on lifecycleScope. The callback runs only on success with non-null data,
     * so binders get no call on failure.
     */
    override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        lifecycleScope.launch {
            (ProfileModule.fetchUserInfo(uid, false) as? Result2.Success)?.data?.let(callback)
        }
    }

    /**
     * Observes a new LiveData on each call with the activity as owner, so the callback can run
     * every time that LiveData emits while the activity lives. Nothing is called when
     * emotionViewModel is null.
     */
    override fun getEmotionRes(id: Int, callback: (EmotionInfo?) -> Unit) {
        emotionViewModel?.getEmotionRes(id)?.observe(this) {
            callback(it)
        }
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {
    }

    /**
     * The inviter uid is passed first and the family id second. Only failures are surfaced, as an
     * error toast.
     */
    override fun clickJoinBtn(id: Long, from: Long) {
        familyManagerViewModel?.joinFamily(from, id)
            ?.observe(this) {
                if (it is Result2.Failed) {
                    ToastUtils.showError(it)
                }
            }
    }

    /**
     * Injects router parameters before creation; initViews injects them again.
     */
    override fun onPreCreate() {
        Router.inject(this)
    }

    /**
     * Builds an operation popup anchored on the tapped bubble. Code-12 bodies offer only
     * ADD_EMOTION in an arrow popup with a divider. Every other type, including a null body,
     * offers COPY with margins, elevation and no gravity.
     */
    override fun onMessageBubbleClick(v: View, item: MessageContent) {
        val popBuilder = PopupBuilder(this, ViewGroup.LayoutParams.WRAP_CONTENT)
        val content = item.parsedBody
        when (content?.getType()) {
            12 -> {
                popBuilder.showArrow = true
                popBuilder.contentView =
                    createOpPopupContent(item, listOf(MessageOperate.ADD_EMOTION), popBuilder, this)
                popBuilder.contentPaddingHorizontal = ScreenUtil.dpToPx(12f)
                popBuilder.contentPaddingVertical = ScreenUtil.dpToPx(5f)
                popBuilder.backgroundColor = ResourceUtils.getColor(R.color.color_E6181818)
                popBuilder.hasCorner = true
                popBuilder.shadowStyle = 0
                popBuilder.textColor = ResourceUtils.getColor(R.color.color_E6181818)
                popBuilder.hasDivider = true
                popBuilder.dividerHeight = 1
                popBuilder.cornerRadius = ScreenUtil.dpToPx(12f)
                popBuilder.setArrowSize(
                    ScreenUtil.dpToPx(5f),
                    ScreenUtil.dpToPx(5f)
                )
            }
            else -> {
                popBuilder.showOperations = true
                popBuilder.contentView =
                    createOpPopupContent(item, listOf(MessageOperate.COPY), popBuilder, this)
                popBuilder.showArrow = true
                popBuilder.contentPaddingHorizontal = ScreenUtil.dpToPx(12)
                popBuilder.contentPaddingVertical = ScreenUtil.dpToPx(5)
                popBuilder.backgroundColor = ResourceUtils.getColor(R.color.color_030303)
                popBuilder.hasCorner = true
                popBuilder.elevation = 3
                popBuilder.shadowStyle = 0
                popBuilder.cornerRadius = ScreenUtil.dpToPx(8)
                val margin = ScreenUtil.dpToPx(16)
                popBuilder.marginLeft = margin
                popBuilder.marginTop = margin
                popBuilder.marginRight = margin
                popBuilder.marginBottom = margin
                popBuilder.gravity = Gravity.NO_GRAVITY
            }
        }
        popBuilder.show(v)
    }

    fun onResendMessage(item: MessageContent) {
    }

    override fun removeMessage(item: MessageContent) {
    }

    /**
     * Passes the raw text, which may be null, to the view model and clears the field at once
     * without waiting for the send result.
     */
    private fun sendTextMessage() {
        sessionDetailViewModel.sendTextMessage(binding.etMsg.text?.toString(), familyId, fromScene)
        binding.etMsg.setText("")
    }

    /**
     * The target position is read when the 200 ms delayed action runs, not when it is posted, so
     * items submitted in the meantime are included.
     */
    private fun scrollToBottom() {
        binding.rvMessageList.postDelayed({
            binding.rvMessageList.scrollToPosition(listAdapter.items.size - 1)
        }, 200L)
    }

    /**
     * Lets binders look at the row before index; for index 0 this asks the adapter for position
     * -1.
     */
    override fun getPreviousItem(index: Int): MessageContent? {
        return listAdapter.getItem(index - 1)
    }

    /**
     * Checks paging only once scrolling settles into the idle state, not on every scroll offset
     * change.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = binding.rvMessageList.layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItem =
                    layoutManager.findFirstVisibleItemPosition()
                val lastCompletelyVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // History loads when any of positions 0 to 2 is visible. An empty successful page
                // turns history loading off. A failed result only clears the flag, so the next
                // idle scroll tries again.
                if (firstCompletelyVisibleItem <= 2 && canLoadHistory && !isLoadingNew && !isLoadingHistory) {
                    isLoadingHistory = true
                    sessionDetailViewModel.loadGroupHistoryMessages().observe(this@GroupSessionDetailActivity) {
                        isLoadingHistory = false
                        if (it is Result2.Success) {
                            if (it.data.isEmpty()) {
                                canLoadHistory = false
                            }
                        }
                    }
                }
                // New messages load when the last visible position is one of the final two; for
                // example, with 50 items that means 48 or 49. Loading is also blocked while
                // MessageLocalService.closeGroupNewMsg is set.
                if (lastCompletelyVisibleItem >= totalItemCount - 2) {
                    if (!MessageLocalService.closeGroupNewMsg && canLoadNew && !isLoadingNew && !isLoadingHistory) {
                        isLoadingNew = true
                        sessionDetailViewModel.loadGroupNewMessages().observe(this@GroupSessionDetailActivity) {
                            isLoadingNew = false
                            if (it is Result2.Success) {
                                if (it.data.isEmpty()) {
                                    canLoadNew = false
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }
    }

    /**
     * Adds the embedded emotion fragment into fv_bottom only once, tagged RoomEmotionPanel; later
     * calls just show the container. Returns early if the activity is not ready or the router
     * gives no fragment.
     */
    private fun showEmotionPanel() {
        if (!isActivityReady()) return
        if (supportFragmentManager.findFragmentByTag("RoomEmotionPanel") == null) {
            val fragment = Router.getService("/room/room_emotion") as BaseDialogFragment?
                ?: return
            fragment.arguments = Bundle().apply {
                putBoolean("extra_is_embed", true)
                putInt("extra_scene", SendEmotionScene.SESSION_DETAIL.scene)
            }
            // With allowStateLoss, the commit still goes through after state has been saved, but
            // the change can be lost if the activity state is restored.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(com.lanlatix.weparty.message.R.id.fv_bottom, fragment, "RoomEmotionPanel")
            }
        }
        ViewVisibility.show(binding.fvBottom)
        // The guard keeps scrollToBottom from targeting position -1 when the list is empty.
        if (listAdapter.items.size > 0) {
            scrollToBottom()
        }
    }

    /**
     * Read status is reset before super.onDestroy, and the keyboard listener is detached
     * afterwards.
     */
    override fun onDestroy() {
        sessionDetailViewModel.setReadStatus(0)
        super.onDestroy()
        keyboardChangeListener.detach()
    }

    /**
     * On every resume, refreshes the header from the current family and restarts loading. With no
     * family, both icons are hidden and nothing loads.
     */
    override fun onResume() {
        super.onResume()
        val info = FamilyModule.myFamily
        if (info == null) {
            binding.ivTask.visibility = View.GONE
            binding.moreIv.visibility = View.GONE
            return
        }
        binding.ivTask.visibility = View.GONE
        binding.moreIv.visibility = View.VISIBLE
        // The member count is shown in parentheses; for example, 12 members shows "(12)".
        binding.memberNumTv.text = "(${info.memberNum})"
        binding.titleTv.text = info.name
        val announcement = info.announcement
        // The announcement row and its click handler appear only when the announcement text is
        // non-empty.
        if (!announcement?.text.isNullOrEmpty()) {
            binding.announcementLayout.visibility = View.VISIBLE
            binding.announcementContent.text = info.announcement?.text
            binding.announcementLayout.setOnClickListener(AnnouncementClickListener(this, info))
        } else {
            binding.announcementLayout.visibility = View.GONE
        }
        // Marks a new-message load as in flight, so scroll paging waits until the local and newer
        // messages arrive.
        isLoadingNew = true
        sessionDetailViewModel.loadLocalAndNewMessages().observe(this) {
            isLoadingNew = false
        }
        // ivTask stays hidden unless the check returns exactly true; a null result counts as
        // false.
        messageViewModel.checkCustomerService(listOf(myUid, familyId)).observe(this) { isCustomerService ->
            binding.ivTask.visibility = if (isCustomerService == true) View.VISIBLE else View.GONE
        }
        loopJob?.cancel()
        // Runs updateReadOffset on the pool dispatcher, off the main thread. The job is tied to
        // lifecycleScope, so it is cancelled along with the activity.
        loopJob = lifecycleScope.launch(Dispatcher.getThreadPoolDispatcher()) {
            sessionDetailViewModel.updateReadOffset()
        }
        // Each emission of this load scrolls the list to the bottom.
        messageViewModel.loadMessage(familyId).observe(this) { _ ->
            scrollToBottom()
        }
    }

    private val keyboardChangeListener by lazy { SoftKeyboardListener(this) }
    /**
     * Records keyboard visibility for setInputKeyboardType. When the keyboard hides while the
     * state is EMOTION, this is where the emotion panel finally opens.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        keyboardShown = isShow
        if (isShow && listAdapter.items.size > 0) {
            scrollToBottom()
        }
        if (!isShow) {
            if (inputKeyboardType == InputKeyboardType.EMOTION) {
                showEmotionPanel()
            }
        }
    }
    private var keyboardShown = false

    /**
     * NONE collapses both the keyboard and the panel, TEXT focuses the text input, and EMOTION
     * shows the emotion panel in fv_bottom.
     */
    enum class InputKeyboardType {
        NONE,
        TEXT,
        EMOTION
    }

    /**
     * Change this only through setInputKeyboardType, so the toggle icon, focus, keyboard and panel
     * stay in step.
     */
    private var inputKeyboardType = InputKeyboardType.NONE

    /**
     * Moves EMOTION to TEXT, and moves NONE or TEXT to EMOTION.
     */
    private inner class InputKeyboardToggleListener : View.OnClickListener {
        override fun onClick(v: View?) {
            var type = inputKeyboardType
            if (type == InputKeyboardType.EMOTION) {
                type = InputKeyboardType.TEXT
            } else {
                type = InputKeyboardType.EMOTION
            }
            setInputKeyboardType(type)
        }
    }

    /**
     * Applies the icon, focus, soft keyboard and panel visibility for the new state.
     */
    private fun setInputKeyboardType(type: InputKeyboardType) {
        inputKeyboardType = type
        when (type) {
            InputKeyboardType.NONE -> {
                binding.btnKeyboard.setImageResource(R.drawable.common_chat_emotion_ic)
                binding.etMsg.clearFocus()
                ViewVisibility.hide(binding.fvBottom)
                KeyboardUtils.hideKeyboard(binding.etMsg)
            }
            InputKeyboardType.TEXT -> {
                binding.btnKeyboard.setImageResource(R.drawable.common_chat_emotion_ic)
                binding.etMsg.requestFocus()
                ViewVisibility.hide(binding.fvBottom)
                // The scroll is posted to fv_bottom's queue, so it runs after the hide call above.
                binding.fvBottom.post(ScrollToTopRunnable())
            }
            InputKeyboardType.EMOTION -> {
                binding.btnKeyboard.setImageResource(R.drawable.common_chat_keyboard_ic)
                binding.etMsg.clearFocus()
                KeyboardUtils.hideKeyboard(binding.etMsg)
                // If the keyboard is still up, opening the panel waits for
                // onKeyboardChange(false); otherwise the panel opens now.
                if (!keyboardShown) {
                    showEmotionPanel()
                }
            }
        }
    }

    private inner class GroupSessionDetailCloseClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            onBackPressed()
        }
    }

    /**
     * Opens the invite-friend dialog for this family.
     */
    private inner class GroupSessionDetailWebClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            showInviteFriendJoinFamily(familyId)
        }
    }

    /**
     * Delegates to scrollToBottom, so it targets the last item after the 200 ms delay.
     */
    private inner class ScrollToTopRunnable : Runnable {
        override fun run() {
            scrollToBottom()
        }
    }

    /**
     * Builds the popup body as a horizontal list of the given operations. Each is bound by
     * OperationItemViewBinder, whose clicks go to an OpPopupClickListener for this item and popup.
     * The local listAdapter shadows the activity's own adapter inside this method.
     */
    fun createOpPopupContent(
        item: MessageContent,
        content: List<Any>,
        popup: PopupBuilder,
        context: Context
    ): ConstraintLayout {
        val inflate = DialogMsgPopBinding.inflate(LayoutInflater.from(context))
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        inflate.rvOperator.layoutManager = layoutManager
        val listAdapter = MultiTypeListAdapter<Any>()
        listAdapter.register(
            MessageOperate::class.java,
            OperationItemViewBinder(OpPopupClickListener(item, popup, this))
        )
        listAdapter.submitList(content)
        inflate.rvOperator.adapter = listAdapter
        return inflate.rootView
    }
}
