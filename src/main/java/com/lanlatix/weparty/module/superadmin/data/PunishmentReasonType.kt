package com.lanlatix.weparty.module.superadmin.data

// 惩罚理由
enum class PunishmentReasonType(val type: Int) {
    // 未知
    UN_KNOWN(-1),

    // 色情内容
    PORN(0),

    // 恶意辱骂
    MALICIOUS_INSULTS(1),

    // 诈骗行为
    SWINDLE(2),

    // 暴力血腥
    VIOLENCE_BLOOD_GORE(3),

    // 发布广告
    ADS(4),

    // 骚扰行为
    HARASSMENT(5),

    // 索要礼物
    ASK_FOR_GIFT(7);
}
