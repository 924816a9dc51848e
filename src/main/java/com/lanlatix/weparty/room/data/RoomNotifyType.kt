/*
 * Maps each room notification kind to the uri string it carries. Several uri values differ from
 * their constant names, so matching must use uri rather than name.
 */
package com.lanlatix.weparty.room.data

enum class RoomNotifyType(val uri: String) {
    SendGift("GIFT_SEND_NOTIFY"),
    LuckyFruit("GREEDYO_REWARD_NOTIFY"),
    SendRedPacket("NEW_REDPACKET"),
    InviteReward("INVITE_REWARD_NOTIFY"),
    BriroNix("RAMADAN_GIFT_SEND_NOTIFY"),
    SuperGift("SUPER_GIFT_REWARD_NOTIFY"),
    Slot("SLOT_REWARD_NOTIFY"),
    RTC_CHANGED_NOTIFY("RTC_CHANGED_NOTIFY"),
    FAMILY_TOP_ROOM("FAMILY_TOP_ROOM"),
    FLAG_RAISING("FLAG_RAISING"),
    WORLD_CUP_POINTS_REACH_THRESHOLD("WORLDCUP_POINTS_REACH_THRESHOLD"),
    /**
     * Here, for example, the uri is COMMON_GLOBAL_NOTIFY, not the constant's name.
     */
    COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY("COMMON_GLOBAL_NOTIFY"),
    GUARD_TREASURE_SUCCESS_NOTIFY("ROOM_BOX_GLOBAL_NOTIFY"),
    DAILY_RECHARGE_REWARD_NOTIFY("URI_USER_DAILY_CHARGE_REWARD_NOTIFY"),
    LEVEL_UP_NOTIFY("URI_LEVEL_UP_OTHER_NOTIFY"),
    BETTING_PK_NOTIFY("SUPER_PK_GLOBAL_NOTIFY")
}
