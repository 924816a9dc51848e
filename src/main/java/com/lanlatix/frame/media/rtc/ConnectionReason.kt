package com.lanlatix.frame.media.rtc

/**
 * Rtc连接状态改变时的原因
 */
enum class ConnectionReason {

    /**
     * 正在连接启动
     */
    CONNECTING,

    /**
     * 成功
     */
    JOIN_SUCCESS,

    /**
     * sdk报异常
     */
    INTERRUPTED,

    /**
     * 被踢状态
     */
    BANNED_BY_SERVER,

    /**
     * 加入Channel失败
     */
    JOIN_FAILED,

    /**
     * 离开Channel
     */
    LEAVE_CHANNEL,

    /**
     * appId不合法
     */
    INVALID_APP_ID,

    /**
     * channelName不合法
     */
    INVALID_CHANNEL_NAME,

    /**
     * Token不合法
     */
    INVALID_TOKEN,

    /**
     * Token超时了
     */
    TOKEN_EXPIRED,

    /**
     * 服务器拒绝
     */
    REJECTED_BY_SERVER,

    /**
     * 设置代理服务器
     */
    SETTING_PROXY_SERVER,

    /**
     * 重新获取Token
     */
    RENEW_TOKEN,

    /**
     * 客户端IP变动
     */
    CLIENT_IP_ADDRESS_CHANGED,

    /**
     * 续命超时
     */
    KEEP_ALIVE_TIMEOUT,

    /**
     * 相同的uid登录了
     */
    SAME_UID_LOGIN,

    /**
     * 推流器超出数量限制
     */
    TOO_MANY_BROADCASTERS,
}
