/*
 * Connects the room chat screen to the chat message manager, the room HTTP and socket APIs, OSS
 * upload and the global config manager. Most actions first resolve the room id through the join
 * controller's getRoomIdFlow, then call an API. Results go either to the shared LiveData fields or
 * to a new SingleEventLiveData that the call returns at once and fills when its coroutine ends.
 * Listeners registered in init are removed in onCleared, and the ChatMessageView callbacks push
 * manager output into LiveData.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.chat.message.ChatOperateReq
import app.chat.message.ChatOperateRes
import app.chat.message.ChatStatusNotify
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.Message2
import app.chat.message.PictureCheckReq
import app.chat.message.SayHiConfig
import app.chat.message.SayHiMessageData
import app.chat.message.TextMsgContent
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setValue
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.ChatMuteError
import com.lanlatix.weparty.room.chat.data.ChatOpenForMicAndAdminError
import com.lanlatix.weparty.room.chat.data.ChatOperate
import com.lanlatix.weparty.room.chat.data.MessageContentCompetitiveWordsError
import com.lanlatix.weparty.room.chat.data.MessageContentInvalidError
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.AtMeMessage as ChatAtMeMessage
import com.lanlatix.weparty.room.chat.manager.ChatMessageView
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.launch
import kotlin.random.Random
import resource.getString
import app.room.api.RoomHttpApi
import app.room.api.RoomSocketApi
import app.room.model2.SendPublicMessageReq
import textspan.AtUserSpan

class ChatMessageViewModel : BaseViewModel(), ChatMessageView, GlobalConfigListener {

    /**
     * Replaced as a whole by appendMessages with the list it receives; nothing here merges lists.
     */
    val messages = MutableLiveData<List<Message2>>()
    /**
     * Written only by insertMessage, as an (index, message) pair.
     */
    val indexedMessage: DefaultGatedLiveData<Pair<Int, Message2>> =
        DefaultGatedLiveData<Pair<Int, Message2>>()
    /**
     * Carries the at-me message passed to showAtMeMessage; a null message is passed through
     * unchanged.
     */
    val roomChatStatus = DefaultGatedLiveData<ChatAtMeMessage?>()
    val inputText = MutableLiveData<Editable>()
    /**
     * Receives both outcomes of sendChatMessage, including Success, so observers must check which
     * subtype arrived.
     */
    val sendError = MutableLiveData<Result2<*>>()
    /**
     * Set by roomChatOperate to the op code it sent, and by getRoomChatStatus to the server's
     * textSwitchValue or the failure.
     */
    val chatStatusCode = MutableLiveData<Result2<*>>()
    /**
     * Holds the ChatOperateRes of the last room-level operation or status query, or that call's
     * failure.
     */
    val userChatInfo = MutableLiveData<Result2<*>>()
    /**
     * Lazy, so the service is created on the first access of value.
     */
    private val roomSocketService = lazy {
        App.instance.networkService.create(RoomSocketApi::class.java)
    }
    private val roomHttpService = lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }
    /**
     * Although lazy, init reads it right away, so the controller is resolved when the view model
     * is built.
     */
    private val joinController = lazy { roomService.getJoinController() }
    /**
     * Stays null until onConfigGet parses a non-empty config; while null, sayHi uses the string
     * resource and never attaches a gift.
     */
    var sayHiConfig: SayHiConfig? = null
        private set

    /**
     * send does nothing; offer answers true only when the notify is non-null and its roomId equals
     * the current channel id.
     */
    private val textManageListener = object : Sendable<ChatStatusNotify> {
        override fun getTag(): String = "TEXT_MANAGE_NOTIFY"
        override fun send(data: ChatStatusNotify) {
        }

        override fun offer(data: ChatStatusNotify?): Boolean {
            if (data != null) {
                // A null channel id skips the let block and offer returns false.
                joinController.value.getCurrentChannelId()
                    ?.let { roomId ->
                        if (roomId == data.roomId) {
                            return true
                        }
                    }
            }
            return false
        }
    }

    /**
     * Three of these registrations are undone in onCleared; the at uid set on the manager is not
     * reset there.
     */
    init {
        App.instance.networkService.addListener(textManageListener)
        chatMessageManager.setAtUid(joinController.value.getCurrentChannelId())
        chatMessageManager.addListener(this)
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, this)
    }

    fun addMessages(messages: List<Message2>) {
        viewModelScope.launch {
            chatMessageManager.setMessages(messages)
        }
    }

    /**
     * 图片/gif聊天先上传，然后走图片审核服务,
     * 返回objectname ：上传后的类oss路径
     */
    fun uploadAndCheckChatImage(imagePath: String): SingleEventLiveData<Result2<String>> {
        // The returned live data is empty at first and filled by the coroutine. The image is
        // uploaded, then the object name is sent to the picture check, and on success the object
        // name itself is delivered, not the check response. A result that is neither Success nor
        // Failed leaves the live data unset.
        return SingleEventLiveData<Result2<String>>().apply {
            viewModelScope.launch {
                val objectNameResult =
                    App.instance.ossService.upload(
                        UploadFile.LocalFile(
                            imagePath,
                            UploadFile.FileType.ROOM_CHAT_IMAGE,
                            scene = CommonScenes.chatScene.value
                        ), null
                    )
                if (objectNameResult is Result2.Success<*>) {
                    // The cast assumes a successful upload yields the object name as a String.
                    val objectName = objectNameResult.data as String
                    val checkResult =
                        roomHttpService.value.checkPicture(PictureCheckReq(objectName))
                    if (checkResult is Result2.Success) {
                        bindLiveValue(this@apply, Result2.Success(objectName))
                    } else if (checkResult is Result2.Failed) {
                        bindLiveValue(this@apply, checkResult)
                    }
                } else {
                    if (objectNameResult is Result2.Failed) {
                        bindLiveValue(this@apply, objectNameResult)
                    }
                }
            }
        }
    }


    /**
     * 房间聊天禁言相关操作
     */
    fun roomChatOperate(op: ChatOperate): SingleEventLiveData<Result2<ChatOperate>> {
        // Sends the requested op with uid 0L. If room id lookup fails, only the returned live data
        // gets the failure and the shared fields stay unchanged.
        return SingleEventLiveData<Result2<ChatOperate>>().apply {
            viewModelScope.launch {
                val result = joinController.value.getRoomIdFlow()
                if (result is Result2.Failed) {
                    bindLiveValue(this@apply, result)
                    return@launch
                }
                val roomId = (result as Result2.Success).data
                val roomChatHttpResult =
                    roomHttpService.value.sendRoomTextOp(
                        ChatOperateReq(roomId, op.op, 0L)
                    )
                if (roomChatHttpResult is Result2.Success) {
                    // The !! throws inside the coroutine if the response carries no data.
                    val data = roomChatHttpResult.data.data!!
                    userChatInfo.setValue(Result2.Success<ChatOperateRes>(data), true)
                    // Publishes the op code that was requested rather than a value read from the
                    // response, unlike getRoomChatStatus.
                    chatStatusCode.setValue(Result2.Success<Int>(op.op), true)
                    bindLiveValue(this@apply, Result2.Success(op))
                } else if (roomChatHttpResult is Result2.Failed) {
                    userChatInfo.setValue(roomChatHttpResult, true)
                    bindLiveValue(this@apply, roomChatHttpResult)
                }
            }
        }
    }

    /**
     * Queries the chat status of uid and inverts textMuteStatus, so true means the user can chat;
     * e.g. textMuteStatus true yields Success(false).
     */
    fun getUserChatStatus(uid: Long): SingleEventLiveData<Result2<Boolean>> {
        return SingleEventLiveData<Result2<Boolean>>().apply {
            viewModelScope.launch {
                val result = joinController.value.getRoomIdFlow()
                if (result is Result2.Failed) {
                    bindLiveValue(this@apply, result)
                    return@launch
                }
                val roomId = (result as Result2.Success).data
                val userChatHttpResult =
                    roomHttpService.value.sendRoomTextOp(
                        ChatOperateReq(roomId, ChatOperate.GET_STATUS.op, uid)
                    )
                if (userChatHttpResult is Result2.Success) {
                    val data = userChatHttpResult.data.data!!
                    bindLiveValue(this@apply, Result2.Success(!data.textMuteStatus))
                } else if (userChatHttpResult is Result2.Failed) {
                    bindLiveValue(this@apply, userChatHttpResult)
                }
            }
        }
    }

    /**
     * open true sends USER_UN_MUTE, false sends USER_MUTE, both with uid 0L; the reply is inverted
     * as in getUserChatStatus, so true means chat is open.
     */
    fun userChatOperate(open: Boolean): SingleEventLiveData<Result2<Boolean>> {
        return SingleEventLiveData<Result2<Boolean>>().apply {
            viewModelScope.launch {
                val result = joinController.value.getRoomIdFlow()
                if (result is Result2.Failed) {
                    bindLiveValue(this@apply, result)
                    return@launch
                }
                val roomId = (result as Result2.Success).data
                val userChatHttpResult =
                    roomHttpService.value.sendRoomTextOp(
                        ChatOperateReq(
                            roomId,
                            (if (open) ChatOperate.USER_UN_MUTE else ChatOperate.USER_MUTE).op,
                            0L
                        )
                    )
                if (userChatHttpResult is Result2.Success) {
                    val data = userChatHttpResult.data.data!!
                    bindLiveValue(this@apply, Result2.Success(!data.textMuteStatus))
                } else if (userChatHttpResult is Result2.Failed) {
                    bindLiveValue(this@apply, userChatHttpResult)
                }
            }
        }
    }

    /**
     * Delivers the manager's loadMessages result once, through a fresh live data.
     */
    fun getMessages(): SingleEventLiveData<List<Message2>> {
        return SingleEventLiveData<List<Message2>>().apply {
            viewModelScope.launch {
                bindLiveValue(this@apply, chatMessageManager.loadMessages())
            }
        }
    }

    override fun showInputText(editable: Editable?) {
        inputText.setValue(editable, true)
    }

    /**
     * Undoes the listener registrations made in init so this view model is not kept by the network
     * service, the manager or the config manager after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.removeListener(textManageListener)
        chatMessageManager.removeListener(this)
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, this)
    }

    override fun appendMessages(messages: List<Message2>) {
        this.messages.setValue(messages, true)
    }

    /**
     * Steps run in order: content check, room id lookup, stamping roomId on the message, socket
     * send. A failure at any step is posted to sendError and stops the rest.
     */
    fun sendChatMessage(message: Message2) {
        viewModelScope.launch {
            if (!message.isContentValid()) {
                sendError.setValue(Result2.Failed(MessageContentInvalidError()), true)
                return@launch
            }
            val result = joinController.value.getRoomIdFlow()
            if (result is Result2.Failed) {
                sendError.setValue(result, true)
                return@launch
            }
            message.roomId = (result as Result2.Success).data
            val sendResult =
                roomSocketService.value.sendText(
                    SendPublicMessageReq(
                        message.typeOrUnknown.type,
                        message.content.toJson2() ?: "",
                        message.roomId,
                        message.ts
                    )
                )

            if (sendResult is Result2.Success) {
                // Success is posted to the same field as errors, so an observer reads Success as a
                // completed send.
                sendError.setValue(sendResult, true)
            } else if (sendResult is Result2.Failed) {
                // Maps the three known server codes to typed errors; any other code keeps the
                // original error.
                val error = when (sendResult.error.serverCode) {
                    ServerCode.ROOM_CHAT_MUTE.code -> ChatMuteError()
                    ServerCode.ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER.code -> ChatOpenForMicAndAdminError()
                    ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code -> MessageContentCompetitiveWordsError()
                    else -> sendResult.error
                }
                // For a competitive-keywords rejection the message is stamped with the own uid and
                // added locally, so the sender still sees it while the error is reported.
                if (error is MessageContentCompetitiveWordsError) {
                    message.sendUid = ProfileModule.getSelfUid()
                    addMessages(listOf(message))
                }
                sendError.setValue(Result2.Failed(error), true)
            }
        }
    }

    fun getJoinController() = joinController.value

    /**
     * Only the first string of the list is parsed; a missing or empty first entry keeps the
     * previous sayHiConfig.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI) {
            val configString = config.firstOrNull()
            if (!configString.isNullOrEmpty()) {
                this.sayHiConfig = fromJsonClass(SayHiConfig::class.java, configString)
            }
        }
    }

    /**
     * Only starts observation with refresh enabled; sayHiConfig itself changes only in
     * onConfigGet.
     */
    fun loadSayHiConfig() {
        viewModelScope.launch {
            globalConfigManager.observeConfig(
                configType = GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI,
                isRefreshEnabled = true
            )
        }
    }

    /**
     * The enter notification is marked as clicked and updated before any other check, so the mark
     * stays even when toUid is 0 or the profile fetch fails.
     */
    fun sayHi(toUid: Long, message: Message2) {
        (message.content as? EnterNotificationMsgContent)?.let {
            it.clickSayHi = true
            chatMessageManager.updateMessage(message)
        }
        if (toUid == 0L) return
        viewModelScope.launch {
            val userInfo =
                (ProfileModule.fetchUserInfo(toUid) as? Result2.Success<*>)?.data as UserInfo?
            if (userInfo != null) {
                val config = sayHiConfig
                val stringBuilder = SpannableStringBuilder()
                val atUserSpan = AtUserSpan(toUid, userInfo.name)
                // The span covers the whole mention text and is appended first, so the mention
                // sits at the start of the message.
                SpannableString(atUserSpan.getMentionText()).let {
                    atUserSpan.apply(it, 0, it.length)
                    stringBuilder.append(it)
                }
                // Uses the config text for the current language code; a null config or no text for
                // that language falls back to the string resource.
                stringBuilder.append(
                    config?.getLocalizedContent(App.instance.languageManager.languageCode)
                        ?: getString(R.string.room_chat_message_say_hi)
                )
                val textContent = TextMsgContent(stringBuilder.toString())
                var giftId: Long? = null
                // A gift is picked only when the user's region is non-empty and the config lists
                // gifts for it. Random.nextInt(size) chooses the index, e.g. 0 to 2 for three ids;
                // an empty list gives no gift.
                if (!userInfo.region.isNullOrEmpty()) {
                    val regionGifts = config?.regionGifts?.get(userInfo.region)
                    giftId = regionGifts?.let {
                        if (it.isEmpty()) null else it[Random.nextInt(it.size)]
                    }
                }
                // A failed gift lookup or null gift data sends the greeting without a gift.
                if (giftId != null) {
                    val giftRes = GiftModule.fetchGiftInfo(giftId)
                    if (giftRes is Result2.Success && giftRes.data != null) {
                        textContent.sayHiGifts = (
                            listOf(
                                SayHiMessageData(
                                    toUid,
                                    giftId,
                                    giftRes.data!!.iconUrl
                                )
                            )
                        )
                    }
                }
                // Runs after the full text is built so the spans are read from the final builder.
                textContent.collectSpans(stringBuilder)
                val message = Message2(MessageType.TEXT).apply { content = textContent }
                // Routed through sendChatMessage so content checks, room id stamping and error
                // mapping apply to greetings too.
                sendChatMessage(message)
            }
        }
    }

    fun addMessage(message: Message2) {
        viewModelScope.launch {
            chatMessageManager.addMessage(message)
        }
    }

    /**
     * Prepended messages from the manager are ignored here.
     */
    override fun prependMessages(msgList: List<Message2>) {
        //空实现
    }

    override fun showAtMeMessage(msg: ChatAtMeMessage?) {
        roomChatStatus.setValue(msg, true)
    }

    /**
     * Room id failure is silent; on success both shared fields get the response, with the server's
     * textSwitchValue as status code, and on failure both get the failure.
     */
    fun getRoomChatStatus() {
        viewModelScope.launch {
            val result = joinController.value.getRoomIdFlow()
            if (result is Result2.Failed) {
                return@launch
            }
            val roomId = (result as Result2.Success).data
            val roomChatHttpResult =
                roomHttpService.value.sendRoomTextOp(
                    ChatOperateReq(
                        roomId,
                        ChatOperate.GET_STATUS.op,
                        0L
                    )
                )
            if (roomChatHttpResult is Result2.Success) {
                val data = roomChatHttpResult.data.data!!
                userChatInfo.setValue(Result2.Success<ChatOperateRes>(data), true)
                chatStatusCode.setValue(
                    Result2.Success<Int>(data.textSwitchValue),
                    true
                )
            } else if (roomChatHttpResult is Result2.Failed) {
                userChatInfo.setValue(roomChatHttpResult, true)
                chatStatusCode.setValue(roomChatHttpResult, true)
            }
        }
    }

    /**
     * Unlike the other manager callbacks, this one passes false to setValue.
     */
    override fun insertMessage(index: Int, message: Message2) {
        indexedMessage.setValue(index to message, false)
    }
}
