/*
 * Runs a chat screen for one session with a target user. It shows the messages in a multi-type
 * list and loads older or newer pages when the list stops near either end. It sends text and
 * emotion messages and reports each send result as a stat event, showing an error toast for most
 * failures. initViews builds the views and picks a row binder from each message's parsed body type
 * and sender. observeViewModel connects view-model LiveData to the adapter, and loadData starts
 * the local load and sets the background. The loading and has-more flags gate paging.
 * inputKeyboardType and keyboardShown together decide whether the soft keyboard or the embedded
 * emotion panel is showing.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.IActivityInit
import chatbg.loadBackground
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.ext.clicks as clickFlow
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as send
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.constant.MessageSizeLimitedError
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.stat.MessageDetailStatEvent
import com.lanlatix.weparty.message.theme.SessionDetailThemePanelFragment
import com.lanlatix.weparty.message.theme.SessionDetailThemeViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionInfo as EmotionRes
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.svip.SvipFunctionDisableDialog
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.message.data.OfficialMessageSubType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.stat.SendImStatEvent
import app.common.base.Result2 as Result
import app.common.base.lazyNone as unsafeLazy
import databinding.SessionDetailActivityBinding
import app.ui.binding12.DialogMsgPopBinding
import keyboard.SoftKeyboardListener as KeyboardChangeListener
import kotlinx.coroutines.launch
import app.message.model.EmotionContent
import popup.BubblePopup
import resource.ResourceUtils
import app.im.session.ProfileMessageContent as ProfileMessageSectionItem
import app.im.session.MessageContent
import toast.ToastUtils
import keyboard.KeyboardUtils as KeyboardHelper
import statusbar.StatusBarHelper as StatusBarUtil
import app.ui.visibility.hide
import activityext.isActivityReady as isActivityAlive
import app.ui.visibility.show

/**
 * Binders reach back into this activity through the operation callback for user info, bubble URLs,
 * emotion resources and family actions. The activity is also assigned as the avatar click listener
 * of most binders and receives keyboard visibility changes.
 */
class SessionDetailActivity : BaseActivity(),
    BaseSessionDetailMessageBinder.OnMessageOperationCallback,
    KeyboardChangeListener.OnKeyboardChangeListener,
    IActivityInit {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must be first touched on
     * the main thread. That first access happens in setContentView inside initViews.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        SessionDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read once when the activity is built. The class linker compares each message sender with
     * this value to choose between in and out binders.
     */
    internal val currentUserId = ProfileModule.getSelfUid()

    /**
     * Passed along with every send and remove call and set as the source of the send stat event.
     */
    var fromScene = FromScene.COMMON_IM.scene

    /**
     * The viewModels delegates are scoped to this activity. The unsafeLazy ones come from modules
     * and can be null, so every call site uses ?. and skips its work when the module gives
     * nothing.
     */
    val sessionDetailViewModel by viewModels<SessionDetailViewModel> { MessageViewModelFactory() }
    internal val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }
    internal val emotionViewModel by unsafeLazy { EmotionModule.getEmotionViewModel(this) }
    private val followViewModel by unsafeLazy { FollowModule.getFollowObserver(this) }
    private val profileViewModel by unsafeLazy { ProfileModule.getProfileViewModel(this) }
    private val familyManagerViewModel by unsafeLazy { FamilyModule.getFamilyManagerViewModel(this) }
    private val userDecorViewModel by unsafeLazy { ProfileModule.getUserDecorViewModel(this) }
    val themeViewModel by viewModels<SessionDetailThemeViewModel> { MessageViewModelFactory() }

    val listAdapter by unsafeLazy {
        MultiTypeListAdapter<MessageContent>()
    }

    /**
     * Zero puts the screen in a read-only mode: input and bottom bar hidden, app name as title, no
     * More button, and background updates ignored.
     */
    var targetUserId: Long = 0L

    /**
     * Both start true so that the first idle scroll near either edge may start a load. Each load's
     * result then replaces the value.
     */
    private var hasMoreNewMessages = true
    private var hasMoreHistoryMessages = true

    /**
     * Both are filled from the target user's info in initViews. A banned target switches the
     * bottom bar to the banned look.
     */
    private var currencySeller = false
    private var banned = false

    /**
     * Records which input surface is meant to be open: nothing, the soft keyboard, or the embedded
     * emotion panel.
     */
    enum class InputKeyboardType { NONE, TEXT, EMOTION }

    private var inputKeyboardType = InputKeyboardType.NONE

    /**
     * Its listener is set in initViews and it is detached in onDestroy.
     */
    private val keyboardChangeListener by unsafeLazy { KeyboardChangeListener(this) }

    /**
     * Updated only by onKeyboardChange. The EMOTION branch reads it to decide whether to open the
     * panel now or wait until the keyboard has closed.
     */
    private var keyboardShown = false

    /**
     * Built with activityResultRegistry and added as a lifecycle observer in loadData. Emissions
     * of pickedImageLiveData call it to open the media picker.
     */
    private val selectMediaObserver by unsafeLazy {
        MediaSelectCallback(this, activityResultRegistry)
    }

    /**
     * Paging is checked only when scrolling settles. With 50 items, a first visible position of 2
     * or less loads history, and a last visible position of 48 or more loads newer messages.
     * Starting a history load sets its flag first, so the newer-messages check fails on the same
     * event and at most one load starts per idle state.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = binding.messageList.layoutManager as LinearLayoutManager
                val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
                val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // 检查是否接近顶部并需要加载更多历史消息
                if (firstVisible <= 2 && hasMoreHistoryMessages && !loadingNewMessages && !loadingHistoryMessages) {
                    loadHistoryMessages()
                }
                // 检查是否接近底部并需要加载更多新消息
                if (lastVisible >= totalItemCount - 2 && hasMoreNewMessages && !loadingNewMessages && !loadingHistoryMessages) {
                    loadNewMessages()
                }
            }
        }
    }

    /**
     * Set before a request and cleared when its LiveData emits. Either flag blocks both paging
     * directions in the scroll listener, so only one page load runs at a time.
     */
    private var loadingNewMessages = false
    private var loadingHistoryMessages = false

    private var pendingScrollCheck = false

    fun isTargetIdZero(): Boolean {
        return 0L == targetUserId
    }

    /**
     * Each call observes a new LiveData bound to this activity's lifecycle. The emitted Boolean
     * says whether older pages remain, and it stops further history loads once false.
     */
    private fun loadHistoryMessages() {
        loadingHistoryMessages = true
        sessionDetailViewModel.loadHistoryMessages().observe(this) { hasMore ->
            loadingHistoryMessages = false
            hasMoreHistoryMessages = hasMore
        }
    }

    private fun loadNewMessages() {
        loadingNewMessages = true
        sessionDetailViewModel.loadNewMessages().observe(this) { hasMore ->
            loadingNewMessages = false
            hasMoreNewMessages = hasMore
        }
    }

    /**
     * A missing self profile counts as SVIP level 0. If no privilege is found, or it lacks chat
     * theme, the SVIP-disabled dialog is shown instead of the theme panel.
     */
    fun showThemePanel() {
        val privilege = LevelModule.getSvipPrivilege(ProfileModule.getSelfInfo()?.sVipLevel ?: 0)
        if (privilege != null && privilege.hasChatTheme()) {
            val fragment: BaseDialogFragment = SessionDetailThemePanelFragment()
            fragment.show(supportFragmentManager)
        } else {
            val fragment: BaseDialogFragment = SvipFunctionDisableDialog()
            fragment.show(supportFragmentManager)
        }
    }

    /**
     * The dialog comes from the router by path. When no service is registered, nothing is shown.
     */
    override fun showInviteFriendJoinFamily(familyId: Long) {
        val fragment = Router.getService("/family/invite_friend_join_family") as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putLong("family_id", familyId)
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }

    /**
     * The extras are written to the request's intent before route() so the family home screen
     * receives them.
     */
    override fun goFamilyHome(familyId: Long, inviteUid: Long) {
        val navigator = Router.createRequest(this, "/family/home")
        val intent = navigator.intent
        intent.putExtra("family_id", familyId)
        intent.putExtra("extra_family_invite_uid", inviteUid)
        navigator.route()
    }

    /**
     * Returns the adapter item one above the given position. What comes back for position 0
     * depends on how the adapter's getItem treats index -1.
     */
    override fun getPreviousItem(position: Int): MessageContent? {
        return listAdapter.getItem(position - 1)
    }

    /**
     * Any change in follow state for the target redraws every row rather than a single item.
     */
    private fun observeFollowState() {
        followViewModel?.let { viewModel ->
            viewModel.observeFollowState(targetUserId).observe(this) {
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun observeViewModel() {
        observeFollowState()
        // For each current row that equals any updated message, that row's index is notified. For
        // example, current [A, B, C] with update [C, A] notifies positions 0 and 2. A message
        // listed twice in the update is notified twice.
        sessionDetailViewModel.messageListLiveData.observe(this) { list ->
            val adapter = listAdapter
            val changedPositions = ArrayList<Int>()
            adapter.currentList.forEachIndexed { index, obj ->
                if (obj != null) {
                    for (updatedItem in list) {
                        if (obj == updatedItem) {
                            changedPositions.add(index)
                        }
                    }
                }
            }
            changedPositions.forEach { index ->
                adapter.notifyItemChanged(index)
            }
        }
        // The first non-empty page waits for both users' chat-bubble decor before it is submitted,
        // so the first rows bind with that decor loaded. Later pages are submitted at once. In
        // both cases the list scrolls only when the second value of the pair asks for it.
        sessionDetailViewModel.messagesLiveData.observe(this) { (messages, needScrollToBottom) ->
            if (listAdapter.itemCount == 0) {
                userDecorViewModel?.getUsersDecor(
                    setOf(ProfileModule.getSelfUid(), targetUserId),
                    DecorType.CHAT_BUBBLE
                )?.observe(this) {
                    listAdapter.submitList(messages)
                    if (needScrollToBottom) {
                        scrollToBottom()
                    }
                }
            } else {
                listAdapter.submitList(messages)
                if (needScrollToBottom) {
                    scrollToBottom()
                }
            }
        }

        // Every send result, success or failure, closes the loading dialog and scrolls to the
        // bottom before the stat event is reported.
        sessionDetailViewModel.messageSendEvents.observe(this) {
            dismissLoadingDialog()
            scrollToBottom()

            val event = MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.set(MessageDetailStatEvent.Btn.SEND_MSG)
            event.opUid.set(targetUserId)
            event.result.set(
                if (it is Result.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
            )
            // Only failures carry a stat error code; success leaves the error field unset.
            if (it is Result.Failed) {
                event.error.set(it.error.statError)
            }
            event.source.set(fromScene)
            event.report()

            if (it is Result.Success) {
                SendImStatEvent().report()
            } else if (it is Result.Failed) {
                when (val error = it.error) {
                    is CommonFunctionBlockError -> {
                        // If the error data is not a MessageFuncBlockErrorData, both the reason
                        // and the expiry are passed as null.
                        val reason = error.data as? MessageFuncBlockErrorData
                        AccountModule.setCredentials(
                            reason?.reason,
                            reason?.expire
                        )
                    }

                    is MessageSizeLimitedError -> {
                        // Data that is not an Int counts as 0. Above 1024 it is shown in whole M
                        // by integer division, so 2500 shows "2M", while 1024 itself shows
                        // "1024KB".
                        val kb = error.data as? Int ?: 0
                        val sizeString = if (kb > 1024) {
                            "${kb / 1024}M"
                        } else {
                            "${kb}KB"
                        }
                        ToastUtils.show(ResourceUtils.getString(R.string.message_size_limited, sizeString))
                    }

                    else -> {
                        // Failures carrying the competitive-keywords server code are reported in
                        // the stat event but get no toast.
                        if (error.serverCode != ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code) {
                            ToastUtils.showRlt(it)
                        }
                    }
                }
            }
        }

        // The emitted value is ignored. It is used only as a signal to keep the view pinned when
        // the user is already near the end. With 30 items, a last visible position of 27 or more
        // (30 - 3) scrolls to the bottom.
        sessionDetailViewModel.hasMoreLiveData.observe(this) {
            val layoutManager = binding.messageList.layoutManager as LinearLayoutManager
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3) {
                scrollToBottom()
            }
        }

        // Only the first element of the pair is used. It is serialized to JSON, and a null result
        // is sent as an empty string.
        emotionViewModel?.getSendEmotionLiveData()?.observe(this) {
            val info = it.first
            sessionDetailViewModel.sendMessage(
                EmotionContent(
                    info.id,
                    info.type,
                    info.kind,
                    info.iconUrl,
                    info.packageUrl
                ).toJson().orEmpty(), fromScene, MessageType.EMOJI
            )
        }

        // A theme picked in the panel and the session's stored background both load into the same
        // ImageView. Whichever emits last is what stays on screen.
        themeViewModel.themeSelectLD.observe(this) {
            if (isTargetIdZero()) return@observe
            binding.ivBg.loadBackground(it, binding.bgDefault)
        }

        sessionDetailViewModel.backgroundLiveData.observe(this) {
            if (isTargetIdZero()) return@observe
            binding.ivBg.loadBackground(it, binding.bgDefault)
        }

        // The emitted value is not read. Each emission opens the media picker with the
        // session-detail background source tag.
        sessionDetailViewModel.pickedImageLiveData.observe(this) {
            selectMediaObserver.selectImage("source_edit_session_detail_bg", null, MediaType.ALL)
        }
    }

    /**
     * Null user info is dropped without calling the callback. The callback runs again each time
     * the LiveData emits a non-null value.
     */
    override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        sessionDetailViewModel.getUserInfo(uid).observe(this) { userInfo ->
            if (userInfo != null) {
                callback(userInfo)
            }
        }
    }

    /**
     * A disabled view does not deliver clicks, so the bottom bar stops opening the text keyboard
     * once the banned look is applied.
     */
    fun setBannedView() {
        binding.layoutBottom.isEnabled = false
        binding.layoutBottom.visibility = View.VISIBLE
        binding.layoutBottom.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_user_ban_radius_14_btn)
        binding.ivSend.visibility = View.GONE
        binding.tvBanned.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_user_is_banned)
    }

    /**
     * Nothing is called back when the emotion view model is null.
     */
    override fun getEmotionRes(emotionId: Int, callback: (EmotionRes?) -> Unit) {
        emotionViewModel?.getEmotionRes(emotionId)?.observe(this) {
            callback(it)
        }
    }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        // The content view is set before anything else, which is the first access that inflates
        // the lazy binding.
        setContentView(binding.root)
        if (isTargetIdZero()) {
            binding.inputArea.visibility = View.GONE
            binding.layoutBottom.visibility = View.GONE
            binding.titleTv.setNormalText(ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name))
            binding.btnMore.visibility = View.GONE
        } else {
            binding.ivNation.visibility = View.GONE
            binding.btnMore.setOnClickListener(SessionDetailInfoClickListener(this))
            // The follow button shows for users at level 10 or above, and also when the target is
            // a currency seller. Once made visible it is never hidden here.
            if ((ProfileModule.getSelfInfo()?.level ?: 0) >= 10) {
                binding.btnFollow.visibility = View.VISIBLE
            }

            // The title, flag, seller and banned state fill in asynchronously after the user info
            // arrives.
            getMsgItemUserInfo(targetUserId) {
                binding.titleTv.setUser(it)
                val flag = it.flag
                if (!flag.isNullOrEmpty()) {
                    binding.ivNation.visibility = View.VISIBLE
                    binding.ivNation.setImageUrl(flag)
                }
                currencySeller = it.currencySeller
                if (currencySeller) {
                    binding.btnFollow.visibility = View.VISIBLE
                }
                banned = it.isBanned
                if (banned) {
                    setBannedView()
                }
            }
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.messageList.layoutManager = LinearLayoutManager(this)

        listAdapter.register(
            ProfileMessageSectionItem::class.java,
            ProfileMessageInViewBinder(),
        )

        // Every MessageContent row maps to one of these binders, and the class linker below picks
        // which one per item.
        listAdapter.register(MessageContent::class)
            .to(
                MessageItemTextInViewBinder(this, targetUserId).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                MessageItemTextOutViewBinder(this).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                OfficialMessageViewBinder(this).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                OfficialLevelUpgradeViewBinder().apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                SessionMessageAdapter(),
                MessageEmotionInViewBinder().also { binder ->
                    binder.onAvatarClickListener = this@SessionDetailActivity
                },
                MessageEmotionOutViewBinder().also {
                    it.onAvatarClickListener = this@SessionDetailActivity
                },
                ImageInViewBinder(targetUserId).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                ImageOutMessageBinder().apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                VideoInMessageBinder(targetUserId).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                VideoOutItemViewBinder().apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                MessageRewardTextInBinder(),
                UnknownMessageViewBinder().apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                MessageFamilyInviteInViewBinder(targetUserId, this).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
                MessageFamilyInviteOutViewBinder(this).apply {
                    onAvatarClickListener = this@SessionDetailActivity
                },
            )
            .withKotlinClassLinker { _, data ->
                val body = data.parsedBody
                val isMine = data.sender == currentUserId
                when (body?.getType()) {
                    0, 1 -> {
                        if (isMine) MessageItemTextOutViewBinder::class
                        else MessageItemTextInViewBinder::class
                    }

                    2 -> {
                        val subType = body?.getSubType()
                        // A sub type with no matching enum entry, including null, falls back to
                        // the general official binder.
                        when (OfficialMessageSubType.values().find { it.type == subType }) {
                            OfficialMessageSubType.TYPE_USER_LEVEL_UPGRADE_MESSAGE -> {
                                OfficialLevelUpgradeViewBinder::class
                            }

                            else -> {
                                OfficialMessageViewBinder::class
                            }
                        }
                    }

                    12 -> {
                        if (isMine) MessageEmotionOutViewBinder::class
                        else MessageEmotionInViewBinder::class
                    }

                    3 -> {
                        if (isMine) ImageOutMessageBinder::class
                        else ImageInViewBinder::class
                    }

                    4 -> {
                        if (isMine) VideoOutItemViewBinder::class
                        else VideoInMessageBinder::class
                    }

                    -1 -> {
                        SessionMessageAdapter::class
                    }

                    100 -> {
                        MessageRewardTextInBinder::class
                    }

                    8 -> {
                        // Only the invite-family sub type gets its own in and out binders; every
                        // other family sub type shows as unknown.
                        when (FamilyMessageSubType.findByType(body?.getSubType())) {
                            FamilyMessageSubType.MESSAGE_INVITE_FAMILY -> {
                                if (isMine) MessageFamilyInviteOutViewBinder::class
                                else MessageFamilyInviteInViewBinder::class
                            }

                            else -> {
                                UnknownMessageViewBinder::class
                            }
                        }
                    }

                    else -> UnknownMessageViewBinder::class
                }
            }

        binding.messageList.adapter = listAdapter

        binding.messageList.addOnScrollListener(scrollListener)

        binding.layoutBottom.setOnClickListener {
            setInputKeyboardType(InputKeyboardType.TEXT)
        }

        keyboardChangeListener.listener = this

        // throttleFirst(1000L) keeps only the first tap in each one-second window. The current
        // text is sent as is, even when empty, and the input is cleared right after the send call.
        lifecycleScope.launch {
            binding.btnSend.clickFlow().throttleFirst(1000L).collect {
                val text = binding.etInput.text?.toString().orEmpty()
                sessionDetailViewModel.sendMessage(text, fromScene, MessageType.TEXT)
                binding.etInput.setText("")
            }
        }

        binding.btnFollow.setOnClickListener(SessionDetailFamilyInviteClickListener(this@SessionDetailActivity))

        // On UP or MOVE inside the list, any open keyboard or emotion panel is collapsed. The
        // method always returns false, so the list still receives the touch for scrolling and
        // clicks.
        binding.messageList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action != MotionEvent.ACTION_UP && e.action != MotionEvent.ACTION_MOVE) {
                    return false
                }
                if (inputKeyboardType != InputKeyboardType.NONE) {
                    setInputKeyboardType(InputKeyboardType.NONE)
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }
        })

        // Toggles between the emotion panel and the text keyboard. From NONE the first tap opens
        // the emotion panel.
        binding.ivEmotion.setOnClickListener {
            setInputKeyboardType(
                if (inputKeyboardType == InputKeyboardType.EMOTION) InputKeyboardType.TEXT
                else InputKeyboardType.EMOTION
            )
        }

        // Gaining focus switches to TEXT only if it is not already TEXT, so the requestFocus call
        // inside setInputKeyboardType does not loop back here.
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && inputKeyboardType != InputKeyboardType.TEXT) {
                setInputKeyboardType(InputKeyboardType.TEXT)
            }
        }
    }

    /**
     * The 200 ms delay lets a newly submitted list or a layout change settle first. The item count
     * is read when the delay ends, so an empty list does not scroll.
     */
    fun scrollToBottom() {
        binding.messageList.postDelayed(
            {
                if (listAdapter.itemCount > 0) {
                    binding.messageList.smoothScrollToPosition(listAdapter.itemCount - 1)
                }
            },
            200L
        )
    }

    /**
     * Only failures produce a toast; a successful join shows nothing here.
     */
    override fun clickJoinBtn(familyId: Long, inviteUid: Long) {
        familyManagerViewModel?.joinFamily(inviteUid, familyId)?.observe(this) {
            if (it is Result.Failed) {
                ToastUtils.showRlt(it)
            }
        }
    }

    override fun navigate() {
        Router.inject(this)
    }

    /**
     * Messages of parsed type 12 get a stroked bubble offering ADD_EMOTION. Every other message
     * gets an arrowed bubble offering COPY.
     */
    override fun onMessageBubbleClick(v: View, item: MessageContent) {
        val popup = BubblePopup(this, -2)
        if (item.parsedBody?.getType() != 12) {
            popup.dismissOnClickOutside = true
            popup.contentView = createOpPopupContent(item, listOf(MessageOperate.COPY), popup, this)
            popup.showArrow = true
            val arrowWidth = ScreenUtil.dpToPx(12)
            val arrowHeight = ScreenUtil.dpToPx(5)
            popup.arrowWidth = arrowWidth
            popup.arrowHeight = arrowHeight
            popup.bubbleColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_030303)
            popup.autoPosition = true
            popup.gravity = 3
            popup.arrowOffset = 0
            popup.cornerRadius = ScreenUtil.dpToPx(8)
            val padding = ScreenUtil.dpToPx(16)
            popup.paddingLeft = padding
            popup.paddingTop = padding
            popup.paddingRight = padding
            popup.paddingBottom = padding
            popup.marginOffset = 0
        } else {
            popup.showArrow = true
            popup.contentView =
                createOpPopupContent(item, listOf(MessageOperate.ADD_EMOTION), popup, this)
            val arrowWidth = ScreenUtil.dpToPx(12f)
            val arrowHeight = ScreenUtil.dpToPx(5f)
            popup.arrowWidth = arrowWidth
            popup.arrowHeight = arrowHeight
            popup.bubbleColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_E6181818)
            popup.autoPosition = true
            popup.arrowOffset = 0
            popup.strokeColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_E6181818)
            popup.showStroke = true
            popup.strokeWidth = 1
            popup.cornerRadius = ScreenUtil.dpToPx(12f)
            popup.setContentPadding(
                ScreenUtil.dpToPx(5f),
                ScreenUtil.dpToPx(5f),
            )
        }
        popup.show(v)
    }

    /**
     * The type is stored before any view changes so that touch, focus and keyboard callbacks read
     * the new state.
     */
    fun setInputKeyboardType(type: InputKeyboardType) {
        inputKeyboardType = type
        when (type) {
            InputKeyboardType.TEXT -> {
                binding.ivEmotion.setImageResource(com.lanlatix.weparty.R.drawable.common_chat_emotion_ic)
                binding.etInput.requestFocus()
                binding.fvBottom.hide()
                // Showing the keyboard and scrolling are posted so they run after the bottom
                // panel's hide has been applied.
                binding.fvBottom.post {
                    KeyboardHelper.show(binding.etInput)
                    scrollToBottom()
                }
            }

            InputKeyboardType.EMOTION -> {
                binding.ivEmotion.setImageResource(com.lanlatix.weparty.R.drawable.common_chat_keyboard_ic)
                binding.etInput.clearFocus()
                KeyboardHelper.hide(binding.etInput)
                // If the keyboard is still up, the panel is not shown here. onKeyboardChange opens
                // it once the keyboard reports hidden while the type is still EMOTION.
                if (!keyboardShown) {
                    showEmotionPanel()
                }
            }

            InputKeyboardType.NONE -> {
                binding.ivEmotion.setImageResource(com.lanlatix.weparty.R.drawable.common_chat_emotion_ic)
                binding.etInput.clearFocus()
                binding.fvBottom.hide()
                KeyboardHelper.hide(binding.etInput)
            }
        }
    }

    /**
     * A null bubble URL reaches the callback as an empty string.
     */
    override fun getMsgBubbleUrl(userId: Long, call: (String) -> Unit) {
        userDecorViewModel?.getUserDecorUrl(
            userId,
            DecorType.CHAT_BUBBLE, true
        )?.observe(this) {
            call(it.orEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardChangeListener.detach()
    }

    /**
     * Opening the keyboard with any messages scrolls to the latest one. Closing it while EMOTION
     * is selected finishes the switch to the emotion panel.
     */
    override fun onKeyboardChange(visible: Boolean, height: Int) {
        keyboardShown = visible
        if (visible && listAdapter.items.size > 0) {
            scrollToBottom()
        }
        if (!visible && inputKeyboardType == InputKeyboardType.EMOTION) {
            showEmotionPanel()
        }
    }

    /**
     * This uses the new-messages flag so the scroll listener cannot start another page load while
     * the local load runs. Its result sets whether newer messages remain.
     */
    private fun loadLocalAndNewMessages() {
        loadingNewMessages = true
        sessionDetailViewModel.loadLocal(targetUserId).observe(this@SessionDetailActivity) { hasMore ->
            loadingNewMessages = false
            hasMoreNewMessages = hasMore
        }
    }

    /**
     * Only a true result hides the More button; false or null leaves it as initViews set it.
     */
    private fun checkCustomerService() {
        messageViewModel.checkCustomerService(
            listOf(
                currentUserId,
                targetUserId
            )
        ).observe(this@SessionDetailActivity) { isCustomerService ->
            if (isCustomerService == true) {
                binding.btnMore.visibility = View.GONE
            }
        }
    }

    /**
     * The media observer is registered with the lifecycle first, then the local load and the
     * customer-service check start. The background path stays empty unless the user's SVIP
     * privilege includes chat theme.
     */
    override fun loadData() {
        lifecycle.addObserver(selectMediaObserver)

        loadLocalAndNewMessages()

        checkCustomerService()

        val selfInfo = ProfileModule.getSelfInfo()
        var chatBgPath = ""
        if (selfInfo != null) {
            val privilege = LevelModule.getSvipPrivilege(selfInfo.sVipLevel)
            if (privilege != null && privilege.hasChatTheme()) {
                chatBgPath = MessageLocalService.svipChatBgPath
            }
        }
        sessionDetailViewModel.backgroundLiveData.send(chatBgPath, true)
    }

    /**
     * Returns early if the activity is no longer usable. The panel fragment is added at most once,
     * found by its tag. If the router has no emotion service, the method returns before showing
     * the container. The commit passes true, so a commit made after state saving is allowed and
     * may be lost.
     */
    fun showEmotionPanel() {
        if (!isActivityAlive()) {
            return
        }
        if (supportFragmentManager.findFragmentByTag("RoomEmotionPanel") == null) {
            val roomEmotionFragment = Router.getService("/room/room_emotion") as BaseDialogFragment? ?: return
            val bundle = Bundle()
            bundle.putBoolean("extra_is_embed", true)
            bundle.putInt("extra_scene", SendEmotionScene.SESSION_DETAIL.scene)
            roomEmotionFragment.arguments = bundle
            supportFragmentManager.commit(true) {
                add(
                    R.id.fv_bottom,
                    roomEmotionFragment,
                    "RoomEmotionPanel"
                )
            }
        }
        binding.fvBottom.show()

        if (listAdapter.items.size > 0) {
            scrollToBottom()
        }
    }

    /**
     * Builds a horizontal list with one row per operation. Each row's listener gets the message,
     * the popup and this activity, so choosing an operation can act on the message and close the
     * popup.
     */
    fun createOpPopupContent(
        item: MessageContent, list: List<MessageOperate>, popup: BubblePopup, context: Context
    ): ConstraintLayout {
        val binding = DialogMsgPopBinding.inflate(LayoutInflater.from(context))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = binding.rvOperator
        recyclerView.layoutManager = layoutManager

        //使用multiAdapter
        val multiTypeAdapter = MultiTypeListAdapter<Any>().apply {
            register(MessageOperate::class.java, OperationItemViewBinder(MessageOperateListener(item, popup, this@SessionDetailActivity)))
        }
        multiTypeAdapter.submitList(list)

        recyclerView.adapter = multiTypeAdapter

        return binding.rootView
    }

    /**
     * Removal is delegated to the view model together with the current scene. The list updates
     * through its LiveData, not here.
     */
    override fun removeMessage(item: MessageContent) {
        sessionDetailViewModel.removeItem(fromScene, item)
    }
}
