/*
 * Supplies default card and pair image URLs for couple and friend displays, and a check that two
 * couple user records match. Each URL comes from a lazyNone delegate that passes a fixed storage
 * path to ossService.getObjectUrl.
 */
package com.lanlatix.weparty.module.couple.data

import app.common.base.lazyNone
import com.lanlatix.frame.oss.ossService

val DEFAULT_CP_BG_CARD: String by lazyNone { ossService.getObjectUrl("/big_img/cp/cp_card_bg_default.png") }

/**
 * The EN and AR friend card backgrounds differ only in the path suffix.
 */
val DEFAULT_FRIEND_BG_CARD_EN: String by lazyNone { ossService.getObjectUrl("/big_img/cp/friend_card_bg_default_v2_en.png") }

val DEFAULT_FRIEND_BG_CARD_AR: String by lazyNone { ossService.getObjectUrl("/big_img/cp/friend_card_bg_default_v2_ar.png") }

val DEFAULT_CP_PERSONAL_AF : String by lazyNone { ossService.getObjectUrl("/big_img/cp/cp_personal_af_1.png") }
val DEFAULT_CP_PAIR_AF: String by lazyNone { ossService.getObjectUrl("/big_img/cp/cp_pair_af_1.png") }

/**
 * Returns true only when all eight listed fields are equal, so any field left out of this list is
 * ignored when comparing.
 */
fun CoupleUserInfo.isSameCouple(other: CoupleUserInfo): Boolean {
    return this.intimacyId == other.intimacyId &&
            this.uid == other.uid &&
            this.sid == other.sid &&
            this.name == other.name &&
            this.avatar == other.avatar &&
            this.createTime == other.createTime &&
            this.exp == other.exp &&
            this.level == other.level
}
