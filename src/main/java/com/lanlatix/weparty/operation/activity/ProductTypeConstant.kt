/*
 * Maps integer product type codes to enum constants and to localized display names. The codes run
 * from 0 to 16 and then jump to 20 through 23. Codes 17 to 19 therefore have no constant, and
 * getNameBy returns null for them. Every VIP tier shares the plain VIP label. To add a product
 * type, give it a code and also a branch in getNameBy.
 */
package com.lanlatix.weparty.operation.activity

import resource.ResourceUtils.getString
import com.lanlatix.frame.commonui.R

/**
 * 产品类型
 */
public enum class ProductTypeConstant(public val type: Int) {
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
    ;

    companion object {
        @JvmStatic
        fun getNameBy(type: Int): String? {
            // Searches the constants in order; an unknown code such as 18 returns null before any
            // string is looked up.
            val productType = values().firstOrNull { it.type == type } ?: return null
            // The when covers every constant with no else branch, so adding a constant without a
            // matching branch will not compile.
            return when (productType) {
                Coin -> getString(R.string.commonui_coin)
                VIP -> getString(R.string.commonui_vip)
                Theme -> getString(R.string.commonui_theme)
                AvatarFrame -> getString(R.string.commonui_avatar_frame)
                Car -> getString(R.string.commonui_car)
                EXP -> getString(R.string.commonui_exp)
                Diamond -> getString(R.string.commonui_diamond)
                // VIP1 to VIP6 all use the same string as VIP, so the tier number never appears in
                // the displayed name.
                VIP1 -> getString(R.string.commonui_vip)
                VIP2 -> getString(R.string.commonui_vip)
                VIP3 -> getString(R.string.commonui_vip)
                VIP4 -> getString(R.string.commonui_vip)
                RoomGiftLevelSpeedup -> getString(R.string.commonui_roomgift_level_speedup)
                GoodId -> getString(R.string.commonui_good_id)
                Gift -> getString(R.string.commonui_gift)
                IntimacyExp -> getString(R.string.commonui_intimacy_exp)
                SuperGiftLotteryTicket -> getString(R.string.commonui_super_gift_lottery_ticket)
                Ring -> getString(R.string.commonui_ring)
                MEDAL -> getString(R.string.commonui_medal)
                BIRTHDAY_BAG -> getString(R.string.commonui_birthday_bag)
                VIP5 -> getString(R.string.commonui_vip)
                VIP6 -> getString(R.string.commonui_vip)
            }
        }
    }
}
