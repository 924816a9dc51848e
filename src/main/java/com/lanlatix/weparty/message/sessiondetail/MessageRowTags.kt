package com.lanlatix.weparty.message.sessiondetail

import app.im.session.MessageContent
import com.lanlatix.weparty.message.R

/**
 * View-tag keys the chat rows set on their item view when the row's user is known: the chat the
 * message belongs to and the user (nothing in the tree reads them back yet).
 */
val TAG_SESSION_ID: Int = R.id.layout_chat_item
val TAG_USER_ID: Int = R.id.avatar

/**
 * The chat a row's message belongs to, for [TAG_SESSION_ID]: a message carries no session name,
 * so its sender stands for it.
 */
val MessageContent.sessionId: Long get() = sender
