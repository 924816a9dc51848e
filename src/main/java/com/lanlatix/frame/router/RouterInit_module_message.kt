package com.lanlatix.frame.router

import com.lanlatix.weparty.message.MessageListFragment
import com.lanlatix.weparty.message.common.giftnotice.GiftNoticeMessageActivity
import com.lanlatix.weparty.message.familysetting.AnnouncementEditActivity
import com.lanlatix.weparty.message.familysetting.FamilySettingActivity
import com.lanlatix.weparty.message.match.ChatMatchActivity
import com.lanlatix.weparty.message.match.ChatMatchIntentSelectActivity
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity

/**
 * Route table for the message module.
 */
class RouterInit_module_message : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/message"] = MessageListFragment::class.java
    routeMap["/session_list"] = SessionDetailActivity::class.java
    routeMap["/group_session_list"] = GroupSessionDetailActivity::class.java
    routeMap["/gift_notice_message"] = GiftNoticeMessageActivity::class.java
    routeMap["/chat_match/intent_select"] = ChatMatchIntentSelectActivity::class.java
    routeMap["/chat_match/match"] = ChatMatchActivity::class.java
    routeMap["/family_setting"] = FamilySettingActivity::class.java
    routeMap["/family_edit_announcement"] = AnnouncementEditActivity::class.java
    routeMap["/family/announcement"] = AnnouncementEditActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
