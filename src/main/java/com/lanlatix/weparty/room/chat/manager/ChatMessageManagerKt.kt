package com.lanlatix.weparty.room.chat.manager

/**
 * Created on first use and then shared, so every caller of getChatMessageManager sees the same
 * instance.
 */
private val chatMessageManager = lazy { ChatMessageManager() }

fun getChatMessageManager(): ChatMessageManagerContract = chatMessageManager.value
