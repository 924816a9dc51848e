/*
 * Maps each chat message type's wire name to the MessageContent class that holds its payload.
 * ContentParser reads the "type" field of content JSON and passes it to fromType to choose the
 * class to parse into. The @JsonAdapter annotation makes Gson write and read MessageType values as
 * their type strings through MessageTypeParser.
 */
package com.lanlatix.weparty.room.chat.data

import com.google.gson.annotations.JsonAdapter
import app.chat.message.BanUserByReportedMsgContent
import app.chat.message.ChatImageMsgContent
import app.chat.message.EmotionMsgContent
import app.chat.message.EmotionResultMsgContent
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.GrabGiftTreasureMsgContent
import app.chat.message.GrabRedPacketMsgContent
import app.chat.message.BrileLioGetRewardMsgContent
import app.chat.message.BrileLioStatusContent
import app.chat.message.InvitedBellMsgContent
import app.chat.message.LuckyGiftRewardMsgContent
import app.chat.message.MyActivityMsgContent
import app.chat.message.NewUserGiftMsgContent
import app.chat.message.RewardMsgContent
import app.chat.message.RouletteMsgContent
import app.chat.message.SendGiftMsgContent
import app.chat.message.SendGiftTreasureMsgContent
import app.chat.message.SystemMsgContent
import app.chat.message.TextMsgContent
import app.chat.message.UnknownMsgContent

@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>?) {
    TEXT("text", TextMsgContent::class.java),
    SYSTEM("system", SystemMsgContent::class.java),
    EMOTION_RESULT("emotion_result", EmotionResultMsgContent::class.java),
    ENTER_NOTIFICATION("enter_notification", EnterNotificationMsgContent::class.java),
    GRAB_RED_PACKET_RESULT("grab_red_packet_result", GrabRedPacketMsgContent::class.java),
    ROULETTE("roulette", RouletteMsgContent::class.java),
    IMAGE("image", ChatImageMsgContent::class.java),
    /**
     * The wire name is "activity", not the constant's name, so incoming JSON must use "activity"
     * to get MyActivityMsgContent.
     */
    MY_ACTIVITY("activity", MyActivityMsgContent::class.java),
    BAN_USER_BY_REPORTED("ban_user_by_reported", BanUserByReportedMsgContent::class.java),
    SEND_GIFT("send_gift", SendGiftMsgContent::class.java),
    NEW_USER_GIFT("new_user_gift", NewUserGiftMsgContent::class.java),
    REWARD("reward", RewardMsgContent::class.java),
    LUCKY_GIFT_REWARD("lucky_gift_reward", LuckyGiftRewardMsgContent::class.java),
    /**
     * The two guard treasure types have wire names that differ from the content classes they map
     * to, so matching relies on these strings alone.
     */
    GUARD_TREASURE_STATUS("guard_treasure_status", BrileLioStatusContent::class.java),
    GUARD_TREASURE_REWARD("guard_treasure_get_reward", BrileLioGetRewardMsgContent::class.java),
    INVITED_BELL("invited_bell", InvitedBellMsgContent::class.java),
    EMOTION("emotion", EmotionMsgContent::class.java),
    GRAB_GIFT_TREASURE("grab_gift_treasure", GrabGiftTreasureMsgContent::class.java),
    GIFT_TREASURE_SHOW("gift_treasure_show", SendGiftTreasureMsgContent::class.java),
    GIFT_TREASURE_SEND("gift_treasure_send", GiftTreasureSendMsgContent::class.java),
    /**
     * UNKNOWN is the fallback that fromType returns for any name without a match.
     */
    UNKNOWN("unknown", UnknownMsgContent::class.java);

    companion object {
        fun fromType(type: String): MessageType {
            // Does a linear, case-insensitive search over all constants and never returns null.
            // For example, "TEXT" or "Text" gives TEXT, "unknown" matches UNKNOWN directly, and
            // "foo" or "" falls back to UNKNOWN.
            return values().find { it.type.equals(type, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
