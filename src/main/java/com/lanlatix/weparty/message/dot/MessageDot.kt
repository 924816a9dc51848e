package com.lanlatix.weparty.message.dot

import com.lanlatix.frame.dot.DotGroup

/**
 * 消息会话聊天小红点
 */
val messageSessionDot = DotGroup(tag = "messageSessionDot", children = ArrayList())

/**
 * 家族邀请小红点
 */
val familyRequestDot = DotGroup(tag = "familyRequestDot", children = ArrayList())

/**
 * 系统通知小红点
 */
val commonMessageDot = DotGroup(tag = "CommonMessageDot", children = ArrayList())

/**
 * activity Message Dot
 */
val activityMessageDot = DotGroup(tag = "ActivityMessageDot", children = ArrayList())

/**
 * 消息小红点(Tab) 树形结构所有结点
 */
val messageDot: DotGroup by lazy { DotGroup(tag = "RootDot", children = arrayListOf(activityMessageDot, messageSessionDot, familyRequestDot, commonMessageDot)) }
