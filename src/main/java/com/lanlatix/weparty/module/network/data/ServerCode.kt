package com.lanlatix.weparty.module.network.data

/**
 * 接口基础业务错误码
 */
enum class ServerCode(val code: Int) {
    // 公共操作错误(code:500)
    COMMON_OP_ERROR(500),
    // 令牌过期（code:501）
    TOKEN_EXPIRE(501),
    // 无权限操作（code:502）
    NO_PERMISSION(502),
    // 用户未注册（code:503）
    NOT_REGISTER(503),
    // 房间已经创建（code:505）
    ROOM_ALREADY_CREATE(505),
    // 无效参数（code:506）
    INVALID_PARAM(506),
    // 服务器异常（code:507）
    SERVER_EXCEPTION(507),
    // 不在房间内（code:508）
    NOT_IN_ROOM(508),
    // 用户没有房间（code:510）
    USER_NO_ROOM(510),
    // 无效房间ID（code:511）
    INVALID_ROOM_ID(511),
    // 房间全员禁言（code:513）
    ROOM_CHAT_MUTE(513),
    // 麦位不可用（code:514）
    ROOM_MIC_UNABLE(514),
    // 礼物无效（赠送礼物 code:517）
    GIFT_INVALID(517),
    // 货币不足（赠送礼物 code:518）
    CURRENCY_NOT_ENOUGH(518),
    // 留言列表没有新的数据
    MESSAGE_NO_MORE_NEW(524),
    // 用户不存在（查询用户资料时 code:525）
    INVALID_UID(525),
    // 登陆注册次数超过限制
    LOGIN_REGISTER_LIMIT(527),
    // 未配置（code:528）
    UN_CONFIG(528),
    // 不存在
    NO_EXIST(531),
    // 不能邀请自己
    INVITE_YOURSELF(533),
    // 重复邀请（code:536）
    INVITE_REPEAT(536),
    // 账户被封禁（code:538）
    USER_BANNED(538),
    // 被对方拉黑（code:539）
    FOLLOW_BE_BLACK(539),
    // 物品过期（code:540）
    GOODS_EXPIRED(540),
    // 已被使用
    ALREADY_IN_USE(546),
    // 含敏感词
    HAS_SENSITIVE_WORD(542),
    // 图片不合法
    ILLEGAL_PICTURE(543),
    // 操作频率受限
    OPERATION_LIMIT(544),
    // 账号已被删除
    ACCOUNT_DELETE(555),
    // 非下注时间
    NO_IN_BETTING_TIME(560),
    // 游戏人数限制
    GAME_PEOPLE_LIME(561),
    // 下注已被淘汰
    BETTING_IS_WEED_OUT(562),
    // VIP上麦限制
    VIP_MIC_LIMIT(562),
    // VIP送礼限制
    VIP_GIFT_LIMIT(564),
    // 操作次数限制
    OP_COUNT_LIMIT(565),
    // 修改中，请稍后再试
    MODIFY_IN_PROGRESS(569),
    // 用户处于禁麦状态，开麦失败
    OP_MIC_OPEN_FAIL_FOR_USER_MUTE(571),
    // 用户操作受限
    OP_USER_LIMIT(572),
    // 行为限制
    OP_ACTION_LIMIT(578),
    // 消息包含竞品关键词
    MESSAGE_COMPETITIVE_KEYWORDS(590),
    // 房间密码校验失败
    ROOM_PASSWORD_VERIFY_FAILED(702),
    // 密码错误次数超过上限
    ROOM_NO_MORE_PASSWORD_CHANCE(706),
    // 房间加密，需要输入密码
    ROOM_JOIN_NEED_PASSWORD(707),
    // 对主播的操作受限
    PUNISH_ANCHOR(711),
    // 对高等级用户的操作受限
    PUNISH_HIGH_LEVEL_USER(712),
    // 超过被惩罚次数
    PUNISH_OVER_LIMIT(713),
    // 组CP亲密度超过最大值
    INTIMACY_OVER_CP(715),
    // 加好友亲密度超过最大值
    INTIMACY_OVER_FRIEND(716),
    // 已经有家族了
    FAMILY_ALREADY_HAD(721),
    // 家族已达成员上限
    FAMILY_MEMBER_OVER_LIMIT(722),
    // 家族重名
    FAMILY_DUPLICATE_NAME(723),
    // 家族等级限制
    FAMILY_LEVEL_LIMIT(724),
    // 未关注对方，受限
    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800),
    /**
     * Counterpart to 800. The number is what the server sends, so never renumber it.
     */
    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801),
    // 等级较低限制
    MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND(804),
    // 无法抢红包
    RED_PACKET_GRAB_UNABLE(910),
    // 红包已抢完
    RED_PACKET_GRAB_COMPLETE(911),
    // 已经抢过红包
    RED_PACKET_HAS_GRABBED(912),
    /**
     * Goods status codes 915 and 916 are matched by number, not by name.
     */
    GOOD_ALREADY_SOLD(915),
    GOOD_INVALID(916),
    // 礼物商品ID被占用
    GIFT_GOOD_ID_OCCUPY(917),
    // 验证码错误
    INVALID_VERIFY_CODE(920),
    // 设备操作受限
    DEVICE_OPERATION_LIMIT(921),
    /**
     * Code 922. Code 923 follows for repeated password errors.
     */
    PASSWORD_ERROR(922),
    PASSWORD_ERROR_TOO_FREQUENTLY(923),
    // 功能被封禁
    FUNCTION_BLOCK(553),
    /**
     * Code 924 sits among the verify-code errors near 920.
     */
    VERIFY_CODE_LIMIT(924),
    // 未设置标签
    MUST_SET_LABEL_BEFORE_MATCH(926),
    // 没有匹配机会
    NO_CHANCE_TO_MATCH(927),
    // 匹配订单已完成
    MATCH_ORDER_COMPLETED(928),
    // 免费次数使用完
    NO_FREE_MATCH_TIMES(929),
    // 未签约主播
    NOT_SIGNED_ANCHOR(950),
    // 奖励已经领取，请不要重复领取
    ALREADY_GET_REWARD(951),
    // 未修改活动配置
    ACTIVITY_NOTHING_CHANGED(959),
    // 创建活动时间冲突
    ACTIVITY_CREATE_TIME_REPEAT(960),
    // 未到钻石兑换时间
    NO_ARROW_DIAMOND_EXCHANGE_TIME(964),
    // 添加主题时间限制
    ADD_THEME_TIME_LIMIT(966),
    // 当日金币消耗过多
    COIN_CONSUME_TOO_MUCH_TODAY(1000),
    // 游戏和语音房冲突
    GAME_PLAY_CONFLICT(3001),
    // 主播消息已被回复
    ANCHOR_MESSAGE_REPLIED(3005),
    // 设备其他主播使用中
    DEVICE_OTHER_ANCHOR_INUSE(3006),
    // 已经是主播
    ALREADY_ANCHOR(3007),
    // 设备ID非法
    LOGIN_WITH_INVALID_DEVICE_ID(3010),
    // 虚拟机登录
    LOGIN_WITH_VIRTUAL_APK(3011),
    // 不能兑换该商品ID
    CANT_EXCHANGE_GOOD_ID(3012),
    // 活动未开始
    ACTIVITY_NOT_START(3036),
    // 没有CP组，活动不能开始
    ACTIVITY_CANNOT_START_AS_NO_CP_GROUP(3037),
    // CP未报名，活动不能开始
    ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP(3038),
    // 麦位仅允许邀请上麦
    ROOM_MIC_ONLY_PERMIT_INVITE(3041),
    // 仅房管和麦上用户可聊天
    ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER(3044),
    // 没有排名
    NO_RANKING(3047),
    // 不能踢出防踢VIP
    CANT_KICK_ANTIKICK_VIP(3049),
    // 禁止隐身
    INVISIABLE_FORBIDDEN(3051),
    // 因敏感词功能受限
    FUNCTION_LIMIT_FOR_SENSITIVE_WORD(3060),
    // PK已接受
    PK_ACCEPTED(3071),
    // 本场pk已经结束
    PK_OVER(3072),
    // 正在PK中
    IN_PKING(3073),
    // 当前没有在匹配，又重复取消匹配
    NOT_IN_MATCHING_CANT_CANCEL(3074),
    // 对方正在PK，不能邀请
    CANT_INVITE_PKING(3075),
    /**
     * Code 3076 is in the PK range, 3071 to 3076.
     */
    PK_INVITE_LIMIT(3076),
    // 发送ChatGPT消息失败
    SEND_CHATGPT_MSG_FAILED(3080),
    // 已存在不完整聊天
    HAS_INCOMPLETE_CHATGPT_MSG(3081),
    // 超出聊天机器人最大发言次数
    SEND_CHAT_AI_MSG_LIMIT(3082),
    // 上麦申请被拒绝次数过多
    ON_MIC_APPLY_REJECT_TOO_MUCH(4005),
    // 操作失败，需要刷新列表
    OP_FAIL_SHOULD_REFRESH_LIST(4009),
    // 游戏创建者在房间内，不能关闭
    CANNOT_CLOSE_GAME_CREATOR_IN_ROOM(4045),
    // 自定义主题修改次数达到上限
    CUSTOM_THEME_MODIFY_LIMIT(4050),
    // 邮箱未注册
    EMAIL_UNREGISTER(4115),
    // Google授权失败
    GOOGLE_AUTHOR_FAILED(4500),
    // 自定义表情达到上限
    CUSTOM_EMOTION_LIMIT(5056),
    /**
     * 限时礼物失效
     */
    LIMIT_TIME_GIFT_INVALID(10100),
}
