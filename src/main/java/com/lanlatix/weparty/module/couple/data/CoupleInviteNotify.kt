package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

/**
 * 恋爱关系邀请推送
 */
data class CoupleInviteNotify(
    /**
     * 邀请人信息
     */
    @SerializedName("userInfo")
    var inviterUserInfo: CoupleUserInfo,

    /**
     * 申请的关系类型
     */
    @SerializedName("type")
    var coupleType: Int
)
