package com.lanlatix.frame.network.data

/**
 * Server result codes, matched by the numeric code. The declaration order is not numeric order, so
 * look up entries by code, not by ordinal.
 */
enum class ServerCode (val code: Int) {
    COMMON_OP_ERROR(500),
    /**
     * Returned when the session token is no longer accepted, typically followed by re-login.
     */
    TOKEN_EXPIRE(501),
    NO_PERMISSION(502),
    NOT_REGISTER(503),
    ROOM_ALREADY_CREATE(505),
    INVALID_PARAM(506), // 请检查参数
    SERVER_EXCEPTION(507),//服务器异常
    /**
     * Also returned when the room has already been closed, not only when the user left.
     */
    NOT_IN_ROOM(508),//没在房间内，如果房间被关闭了
    USER_NO_ROOM(510),//用户不存在房间中
    INVALID_ROOM_ID(511),//roomId无效
    ROOM_CHAT_MUTE(513), // 无法使用公屏聊天
    ROOM_MIC_UNABLE(514),//ON_MIC_OP_ERROR 514: 因为禁麦无法上麦
    GIFT_INVALID(517), //517: 送礼失败，此礼物无法送出 gift invalid 礼物有误
    CURRENCY_NOT_ENOUGH(518), //余额不足
    /**
     * Signals the end of paging for new messages, not a failure.
     */
    MESSAGE_NO_MORE_NEW(524),//没有更多新消息

    INVALID_UID(525), //客户端的uid错误
    LOGIN_REGISTER_LIMIT(527), //登录注册过于频繁

    UN_CONFIG(528), //未配置
    NO_EXIST(531), //不存在
    INVITE_YOURSELF(533), //邀请自己
    INVITE_REPEAT(536), //重复邀请

    USER_BANNED(538),//用户被封禁
    FOLLOW_BE_BLACK(539), //关注时被对方拉黑

    GOODS_EXPIRED(540),//物品已过期

    ALREADY_IN_USE(546),

    HAS_SENSITIVE_WORD(542), // 包含敏感词

    ILLEGAL_PICTURE(543), // 图片非法

    OPERATION_LIMIT(544),//操作过于频繁

    NO_IN_BETTING_TIME(560),
    GAME_PEOPLE_LIME(561),
    BETTING_IS_WEED_OUT(562),
    VIP_MIC_LIMIT(562),//vip上麦等级不足
    VIP_GIFT_LIMIT(564), //vip送礼等级不足
    OP_COUNT_LIMIT(565), //超过修改次数限制
    MODIFY_IN_PROGRESS(569),//当前该字段正在修改

    /**
     * Applies to toggling or locking a mic seat while the operator is muted, unlike
     * ROOM_MIC_UNABLE, which covers taking a seat.
     */
    OP_MIC_OPEN_FAIL_FOR_USER_MUTE(571), // 麦位开关锁麦失败，因为被禁麦了
    OP_USER_LIMIT(572), // 操作失败，操作等级不够
    OP_ACTION_LIMIT(578), // 操作失败，操作频繁
    MESSAGE_COMPETITIVE_KEYWORDS(590),// 撞指令
    /**
     * Password flow: 707 asks for a password, 702 is a wrong password, 706 means no attempts
     * remain.
     */
    ROOM_PASSWORD_VERIFY_FAILED(702), // 验证密码失败
    ROOM_NO_MORE_PASSWORD_CHANCE(706),//没有更多次
    ROOM_JOIN_NEED_PASSWORD(707), // 该房间需要密码才能进入
    PUNISH_ANCHOR(711),           //惩罚主播
    PUNISH_HIGH_LEVEL_USER(712),
    PUNISH_OVER_LIMIT(713),
    INTIMACY_OVER_CP(715),        //您已经拥有一个CP了，再也不能创CP了。
    INTIMACY_OVER_FRIEND(716),    //您的好友已经达到上限，请先删除掉一部分再操作吧。
    FAMILY_ALREADY_HAD(721),      //您已经有一个家族了，不能再创建家族了。
    FAMILY_MEMBER_OVER_LIMIT(722),//该家族成员已经达到上限，您不能加入了。
    FAMILY_DUPLICATE_NAME(723),   //您需要换一个名字创建家族了
    FAMILY_LEVEL_LIMIT(724),      //等级不足，无法创建家族。
    /**
     * Messaging limits: 800 blocks sending because the other user does not follow you, and 804
     * blocks it for a low user level.
     */
    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800),    // 对方没关注你，限制发送消息
    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801),
    MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND(804), // 等级过低，限制发送消息
    /**
     * Red packet results: 910 means grabbing is restricted for this user, 911 means the packet is
     * empty, 912 means this user already grabbed it.
     */
    RED_PACKET_GRAB_UNABLE(910), //您因为直播间超管操作限制不能抢红包
    RED_PACKET_GRAB_COMPLETE(911), //红包已被抢完
    RED_PACKET_HAS_GRABBED(912), //您已抢过该红包
    GOOD_ALREADY_SOLD(915),// 该商品已经被售出,例如礼物包，不允许重复售出
    GOOD_INVALID(916),// 商品无效，例如不存在/已下架等
    GIFT_GOOD_ID_OCCUPY(917), // good id被占用
    INVALID_VERIFY_CODE(920),//验证码错误
    DEVICE_OPERATION_LIMIT(921),//设备操作过于频繁
    PASSWORD_ERROR(922),//密码错误
    PASSWORD_ERROR_TOO_FREQUENTLY(923),//尝试过于频繁
    FUNCTION_BLOCK(553),

    VERIFY_CODE_LIMIT(924), // 验证码请求频繁

    //匹配
    MUST_SET_LABEL_BEFORE_MATCH(926),
    /**
     * Match related codes, grouped by the comment above.
     */
    NO_CHANCE_TO_MATCH(927),
    MATCH_ORDER_COMPLETED(928),
    NO_FREE_MATCH_TIMES(929),
    NOT_SIGNED_ANCHOR(950),
    ALREADY_GET_REWARD(951),
    //委托
    ACTIVITY_NOTHING_CHANGED(959),//委托状态无变动
    ACTIVITY_CREATE_TIME_REPEAT(960),//委托时间重复
    NO_ARROW_DIAMOND_EXCHANGE_TIME(964),
    ADD_THEME_TIME_LIMIT(966),
    COIN_CONSUME_TOO_MUCH_TODAY(1000),//当天消费金币过多

    /**
     * Codes from 3001 up sit in a separate numeric range from the 5xx to 9xx block.
     */
    GAME_PLAY_CONFLICT(3001),

    ANCHOR_MESSAGE_REPLIED(3005),//这个委托已经申请，请刷新后再抢吧
    DEVICE_OTHER_ANCHOR_INUSE(3006),//设备已经有绑定主播了
    ALREADY_ANCHOR(3007), //已经是主播

    /**
     * Login is refused on an unverified emulator device id, and 3011 refuses a cloned app.
     */
    LOGIN_WITH_INVALID_DEVICE_ID(3010),//用未验证的模拟器登录，提示用物理机登录
    LOGIN_WITH_VIRTUAL_APK(3011),    //克隆APP

    CANT_EXCHANGE_GOOD_ID(3012),//不能兑换靓号

    ACTIVITY_NOT_START(3036), // 3036: wait for start
    ACTIVITY_CANNOT_START_AS_NO_CP_GROUP(3037),
    ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP(3038),

    ROOM_MIC_ONLY_PERMIT_INVITE(3041), // 此房间仅允许邀请上麦

    ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER(3044), // 公屏权限限制，用于房主设置房间普通用户公屏权限的，只允许管理员和上麦用户公屏发言，其余用户无法公屏

    NO_RANKING(3047),         //没有榜单呢

    CANT_KICK_ANTIKICK_VIP(3049),// 您不能踢一个vip用户

    INVISIABLE_FORBIDDEN(3051),//禁止隐身
    FUNCTION_LIMIT_FOR_SENSITIVE_WORD(3060), //因敏感词限制功能

    PK_ACCEPTED (3071),// PK已被接受
    PK_OVER(3072),//对方已结束本次PK，不能再操作
    IN_PKING(3073),// 正在PK中
    NOT_IN_MATCHING_CANT_CANCEL(3074),//不在匹配中，无法取消
    CANT_INVITE_PKING(3075),//对方处于pk中
    PK_INVITE_LIMIT(3076),      //邀请过于频繁

    SEND_CHATGPT_MSG_FAILED(3080),//发送chat GTP消息失败，注意频率限制
    HAS_INCOMPLETE_CHATGPT_MSG(3081),//有还未完成的chat GTP 消息请等待返回
    SEND_CHAT_AI_MSG_LIMIT(3082),

    /**
     * Codes in the 4xxx range cover mic applications and list or theme state conflicts.
     */
    ON_MIC_APPLY_REJECT_TOO_MUCH(4005), // 上麦申请被拒绝次数过多，请稍后再试

    /**
     * The client's list is stale. Refresh before retrying the same operation.
     */
    OP_FAIL_SHOULD_REFRESH_LIST(4009), //现状不匹配啦，请刷新列表，再进行操作哦

    CANNOT_CLOSE_GAME_CREATOR_IN_ROOM(4045), //房间内有创建者不能关闭

    CUSTOM_THEME_MODIFY_LIMIT(4050),//自定义风格 审核通过无法修改了

    /**
     * The highest code here, outside every other range.
     */
    LIMIT_TIME_GIFT_INVALID(10100), //限时礼物无效

}
