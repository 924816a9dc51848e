/*
 * One shared ClickWelcomeMsgDot, created on first access under lazy's default synchronized mode.
 */
@file:JvmName("ClickWelcomeMsgDotKt")

package com.lanlatix.weparty.room.attr.data

val clickWelcomeMsgDot: ClickWelcomeMsgDot by lazy { ClickWelcomeMsgDot() }
