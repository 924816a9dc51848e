/*
 * Pairs each product category with its integer type code and turns a code into a localized display
 * name. getDisplayName does the work: it finds the constant whose code matches, then maps it to a
 * commonui string resource through resString. getNameBy is a static entry point that only
 * delegates to it, so both methods give the same result for every input.
 */
package com.lanlatix.weparty.module.operation.activity

import com.lanlatix.frame.commonui.R
import resource.ResourceUtils as StringResources

/**
 * The codes have gaps (17 to 19, 24 to 26, and others), so a lookup must compare the type field
 * and not the ordinal.
 */
enum class ProductTypeConstant(val type: Int) {
    Coin(0),
    VIP(1),
    Theme(2),
    AvatarFrame(3),
    Car(4),
    EXP(5),
    Diamond(6),

    VIP1(7),
    VIP2(8),
    VIP3(9),
    VIP4(10),
    RoomGiftLevelSpeedup(11),
    GoodId(12),
    Gift(13),
    IntimacyExp(14),

    SuperGiftLotteryTicket(15),
    Ring(16),
    MEDAL(20),
    BIRTHDAY_BAG(21),
    VIP5(22),
    VIP6(23),
    SVIP(27),
    SID(41),
    UPDATE_NOTIFY(46),
    MOMENT_BG(50),
    CHAT_BUBBLE(51),
    PROFILE_HOME_DYNAMIC(54),
    LUCKY_COINS(55),
    PIN_MESSAGE(100),
    CUSTOM_THEME(101),
    CUSTOM_PROFILE_BG(102),
    CUSTOM_GIFT(103),
    CUSTOM_PROFILE_MULTIPLE_PIC(104),
    NOTE_NICK_NAME(105),
    SPECIAL_FOLLOW(106),
    SUPER_MIC(107),
    ID_SKIN(108),
    ROOM_CURTAIN(109),
    ROOM_DECORATION_CLUB(110),
    ROOM_DECORATION_ROYAL(111),
    OFFICAL_UPGRADE_FULL_SERVICE(112)
    ;

    companion object {
        @JvmStatic
        fun getNameBy(goodType: Int): String? {
            return getDisplayName(goodType)
        }

        // Returns null for an unknown type, "" for a known type without a display name.
        fun getDisplayName(type: Int): String? {
            // values() builds a new array on each call and is scanned in order. For example, code
            // 9 stops at VIP3, and the when then returns the VIP string.
            return ProductTypeConstant.values().firstOrNull { it.type == type }?.let {
                when(it) {
                    Coin -> StringResources.resString(R.string.commonui_coin)
                    VIP -> StringResources.resString(R.string.commonui_vip)
                    Theme -> StringResources.resString(R.string.commonui_theme)
                    AvatarFrame -> StringResources.resString(R.string.commonui_avatar_frame)
                    Car -> StringResources.resString(R.string.commonui_car)
                    EXP -> StringResources.resString(R.string.commonui_exp)
                    Diamond -> StringResources.resString(R.string.commonui_diamond)
                    // VIP1 through VIP6 all share one VIP string, so the returned name does not
                    // tell the levels apart.
                    VIP1 -> StringResources.resString(R.string.commonui_vip)
                    VIP2 -> StringResources.resString(R.string.commonui_vip)
                    VIP3 -> StringResources.resString(R.string.commonui_vip)
                    VIP4 -> StringResources.resString(R.string.commonui_vip)
                    RoomGiftLevelSpeedup -> StringResources.resString(R.string.commonui_roomgift_level_speedup)
                    GoodId -> StringResources.resString(R.string.commonui_good_id)
                    Gift -> StringResources.resString(R.string.commonui_gift)
                    IntimacyExp -> StringResources.resString(R.string.commonui_intimacy_exp)
                    SuperGiftLotteryTicket -> StringResources.resString(R.string.commonui_super_gift_lottery_ticket)
                    Ring -> StringResources.resString(R.string.commonui_ring)
                    MEDAL -> StringResources.resString(R.string.commonui_medal)
                    BIRTHDAY_BAG -> StringResources.resString(R.string.commonui_birthday_bag)
                    VIP5 -> StringResources.resString(R.string.commonui_vip)
                    VIP6 -> StringResources.resString(R.string.commonui_vip)
                    SVIP -> StringResources.resString(R.string.commonui_svip)
                    // Constants after this one, such as SID (41) or PIN_MESSAGE (100), go to the
                    // else branch and get an empty string, while a code like 17 matches no
                    // constant and gives null.
                    CHAT_BUBBLE -> StringResources.resString(R.string.commonui_bubble)
                    else -> {
                        ""
                    }
                }
            }
        }
    }
}
