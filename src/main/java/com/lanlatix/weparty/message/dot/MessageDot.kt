package com.lanlatix.weparty.message.dot

import com.lanlatix.frame.dot.Dot

/**
 * 消息会话聊天小红点
 */
val messageSessionDot = Dot(name = "messageSessionDot", children = ArrayList())

/**
 * 家族邀请小红点
 */
val familyRequestDot = Dot(name = "familyRequestDot", children = ArrayList())

/**
 * 系统通知小红点
 */
val commonMessageDot = Dot(name = "CommonMessageDot", children = ArrayList())

/**
 * activity Message Dot
 */
val activityMessageDot = Dot(name = "ActivityMessageDot", children = ArrayList())

/**
 * 消息小红点(Tab) 树形结构所有结点
 */
val messageDot: Dot by lazy { Dot(name = "RootDot", children = listOf(activityMessageDot, messageSessionDot, familyRequestDot, commonMessageDot)) }
