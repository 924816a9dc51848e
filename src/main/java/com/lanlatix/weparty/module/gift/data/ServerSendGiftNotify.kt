package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

// 服务器推送的用户成功发送了某个礼物的信息
data class ServerSendGiftNotify(
    @Must
    @SerializedName("roomId")
    var roomId: Long,
    @Must
    @SerializedName("sender")
    var fromUid: Long,
    @Must
    @SerializedName("receivers")
    var toUidList: List<Long>,
    @Must
    @SerializedName("giftId")
    var giftId: Long,
    @Must
    @SerializedName("giftCount")
    var count: Int,
    @SerializedName("notifyUserInfo")
    @GsonNullable
    var notifyUserInfo: Map<Long, UserInfo>?,
    @SerializedName("giftComboCount")
    var combo: Int,
    @SerializedName("giftComboId")
    @GsonNullable
    var comboFlag: String?,
    @SerializedName("receiverCount")
    @GsonNullable
    var receiverCount: Int?,
    @SerializedName("extraInfo")
    @GsonNullable
    var extraInfo: GiftSendNotifyExtraInfo?,
    @SerializedName("giftScene")
    @GsonNullable
    var giftScene: Int?
)
