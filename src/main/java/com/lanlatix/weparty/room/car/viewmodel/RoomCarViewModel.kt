/*
 * Posts an enter notice for each arriving user and, when the owner seat is empty, a welcome text
 * that mentions that user. The text comes from operation config for the room owner and is cached
 * in welcomeMessage, where null means not loaded and empty means nothing to send. addWelcomeMsg
 * sends the cached text or starts loadWelcomeMsg, which sends it once it has loaded.
 */
package com.lanlatix.weparty.room.car.viewmodel

import android.text.SpannableString
import android.text.SpannableStringBuilder

import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.sdk.service.roomService

import app.room2.RoomUserEnterAttr
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.Message2 as Message
import app.chat.message.TextMsgContent
import app.common.base.Result2
import textspan.AtUserSpan

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RoomCarViewModel : BaseViewModel() {
  private val seatController by lazy { roomService.getSeatController() }
  private val memberController by lazy { roomService.getMemberController() }

  /**
   * Guards loadWelcomeMsg against overlapping loads; it is set before the launch and cleared when
   * the coroutine finishes.
   */
  private var isWelcomeLoading = false
  var welcomeMessage: String? = null

  fun loadWelcomeMsg(notify: RoomUserEnterAttr?) {
    if (isWelcomeLoading) return
    isWelcomeLoading = true
    viewModelScope.launch {
      welcomeMessage = null
      val uid = RoomModule.getOwnerId()
      if (uid != null) {
        // A missing entry becomes an empty string, so the text counts as loaded and sendWelcomeMsg
        // skips it; with no owner id it stays null.
        welcomeMessage = getWelcomeMsg(uid) ?: ""
      }
      val welcomeMsg = welcomeMessage
      if (notify != null && welcomeMsg != null) {
        sendWelcomeMsg(welcomeMsg, notify)
      }
      isWelcomeLoading = false
    }
  }

  fun addWelcomeMsg(notify: RoomUserEnterAttr) {
    chatMessageManager.setMessages(
      listOf(Message(MessageType.ENTER_NOTIFICATION).also {
        it.content = EnterNotificationMsgContent(
          userLevel = notify.userLevel,
          userNick = TextFormatUtils.formatName(notify.userNick),
          userImgUrl = notify.userImgUrl,
          uid = notify.uid,
          userVipLevel = notify.userVipLevel,
          showNewTag = notify.showNewTag,
          highPotential = notify.highPotentialUser,
          currencySeller = notify.currencySeller
        )
      }))
    // Welcome only when the owner seat is empty and either the room is active or the entering user
    // is the current user.
    if (seatController.getMicSeat(MicIndex.OWNER).isEmpty() && (RoomModule.isRoomActive() || notify.uid == ProfileModule.getSelfUid())) {
      viewModelScope.launch {
        val currentMessage = welcomeMessage
        // Not loaded yet: the load sends the welcome message itself once it completes
        currentMessage ?: run {
          // Clears the guard so the call below starts a load even if another one is running.
          isWelcomeLoading = false
          loadWelcomeMsg(notify)
        }
        // Still runs when the text was null; sendWelcomeMsg then returns at once.
        sendWelcomeMsg(currentMessage, notify)
      }
    }
  }

  private fun sendWelcomeMsg(welcomeMessage: String?, notify: RoomUserEnterAttr) {
    if (welcomeMessage.isNullOrEmpty()) return
    val ownerId = memberController.getCurrentRoomId()
    // The current room id is used as the sender uid; without one, or with 0, nothing is posted.
    if (ownerId == null || ownerId == 0L) return
    val builder = SpannableStringBuilder()
    val atUserSpan = AtUserSpan(notify.uid, notify.userNick)
    val mention = SpannableString(atUserSpan.getMentionText())
    // The span covers the whole mention text; the welcome text is appended after it unstyled.
    atUserSpan.apply(mention, 0, mention.length)
    builder.append(mention)
    builder.append(welcomeMessage)
    val content = TextMsgContent(builder.toString()).also { it.collectSpans(builder) }
    chatMessageManager.setMessages(
      listOf(Message(MessageType.TEXT).also {
        it.content = content
        it.sendUid = ownerId
      })
    )
  }

  private suspend fun getWelcomeMsg(ownerId: Long): String? {
    val value = GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value
    // Asks for the owner's entries under the welcome config key; the result maps each key to a
    // list.
    val result = OperationModule.fetchRewardsByIds(ownerId, listOf(value))
    return if (result is Result2.Success) {
      // Takes the first entry under the config key.
      result.data[value]?.firstOrNull()
    } else null
  }
}
