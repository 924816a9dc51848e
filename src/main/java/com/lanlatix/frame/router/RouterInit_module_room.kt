/*
 * Builds the route table for live-room screens: the room activity, its gift, chat, password,
 * member and list panels, and the creation and end-of-live pages. All twenty-three entries are
 * written in init when an instance is created. getRoutes returns the map itself, so the table is
 * complete only after construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.anchor.dialog.HighPotentialTipDialog
import com.lanlatix.weparty.room.attr.setting.WelcomeMsgSettingActivity
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.create.RoomCreateActivity
import com.lanlatix.weparty.room.emotion.RoomEmotionPanelFragment
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.gift.header.RoomCustomizeGiftHeaderFragment
import com.lanlatix.weparty.room.gift.header.RoomGiftCommonHeaderFragment
import com.lanlatix.weparty.room.gift.header.RoomGiftLimitTimeHeaderFragment
import com.lanlatix.weparty.room.gift.RoomSendGiftListActivity
import com.lanlatix.weparty.room.gift.SendFreeGiftFeedbackDialog
import com.lanlatix.weparty.room.gift.SendGiftFromChatDialog
import com.lanlatix.weparty.room.brilelio.BrileLioInviteMemberDialog
import com.lanlatix.weparty.room.invite.RoomInviteBellGuideDialogFragment
import com.lanlatix.weparty.room.liveover.LiveOverActivity
import com.lanlatix.weparty.room.lock.dialog.EnterRoomInputPasswordDialog
import com.lanlatix.weparty.room.lock.dialog.SetRoomPasswordDialog
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.roomlist.RoomListFragment
import com.lanlatix.weparty.room.roomlist.country.CountryRoomListFragment
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectRoomListCountryActivity
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomListFragment

class RouterInit_module_room : IRouterInit {
  /**
   * HashMap keeps no iteration order, so callers that read all routes should not rely on the order
   * of these assignments.
   */
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    // /room matches only itself; the many /room/ keys below are separate entries, not children
    // resolved through this one.
    routeMap["/room"] = RoomActivity::class.java
    // This entry is registered at the top level, without the /room/ prefix that the neighboring
    // entries use.
    routeMap["/brileLioInviteMember"] = BrileLioInviteMemberDialog::class.java
    routeMap["/room/live_over"] = LiveOverActivity::class.java
    routeMap["/room/room_member_info"] = RoomMemberInfoFragment::class.java
    routeMap["/room/high_potential_tip"] = HighPotentialTipDialog::class.java
    routeMap["/room/send_gift_panel"] = RoomGiftPanelFragment::class.java
    routeMap["/room/welcomeMsgSetting"] = WelcomeMsgSettingActivity::class.java
    // Like /room_create further down, this list route sits outside the /room/ prefix, so callers
    // must use the exact underscore form.
    routeMap["/room_list"] = RoomListFragment::class.java
    routeMap["/room/sendGiftFromChatDialog"] = SendGiftFromChatDialog::class.java
    routeMap["/room/set_room_password"] = SetRoomPasswordDialog::class.java
    routeMap["/room/chat_input_dialog"] = ChatInputDialog::class.java
    routeMap["/room/enter_room_input_password"] = EnterRoomInputPasswordDialog::class.java
    routeMap["/room/family_room_list"] = FamilyRoomListFragment::class.java
    routeMap["/room/freeGiftFeedback"] = SendFreeGiftFeedbackDialog::class.java
    routeMap["/room/room_emotion"] = RoomEmotionPanelFragment::class.java
    routeMap["/room/send_gift_list"] = RoomSendGiftListActivity::class.java
    routeMap["/room/select_room_list_country"] = SelectRoomListCountryActivity::class.java
    // The key text differs from the class name. Callers must look up by this key, and renaming the
    // class leaves the path unchanged.
    routeMap["/room/NewRoomInviteUserDialog"] = RoomInviteBellGuideDialogFragment::class.java
    routeMap["/room_create"] = RoomCreateActivity::class.java
    // Three header fragments for the gift panel each have their own key, so a caller picks one
    // header variant by its path.
    routeMap["/room/common_gift_header"] = RoomGiftCommonHeaderFragment::class.java
    routeMap["/room/customize_gift_header"] = RoomCustomizeGiftHeaderFragment::class.java
    routeMap["/room/limit_time_gift_header"] = RoomGiftLimitTimeHeaderFragment::class.java
    routeMap["/room/country_room_list"] = CountryRoomListFragment::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
