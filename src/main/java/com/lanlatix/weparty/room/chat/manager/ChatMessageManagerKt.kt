/*
 * Holds one lazily created, shared manager instance.
 */
package com.lanlatix.weparty.room.chat.manager

/**
 * The JvmName keeps this getter from clashing on the JVM with getChatMessageManager() below.
 */
@get:JvmName("chatMessageManager")
val chatMessageManager: ChatMessageManagerContract by lazy { ChatMessageManager() }

fun getChatMessageManager(): ChatMessageManagerContract = chatMessageManager
