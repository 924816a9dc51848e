package com.lanlatix.frame.webview.jsbridge.data

/**
 * H5 和 Native 之间的消息，由 Native 发起
 */
enum class NativeMessageType(val msgType: String) {
    // 宿主页面从后台到前台
    MSG_ON_RESUME("msg_on_resume"),

    // 请求某个权限
    MSG_REQUEST_PERMISSION("msg_request_permission"),

    // 国家选择结果
    MSG_COUNTRY_SELECT("msg_country_select"),

    // 高亮某个模块
    MSG_HIGHLIGHT_CONTENT("msg_highlight_content"),

    // 通知商品更新
    MSG_REFRESH_PRODUCT("msg_refresh_product"),

    // 通知我的vip更新
    MSG_REFRESH_MY_VIP("msg_refresh_my_vip"),

    // 家族任务items更新
    MSG_REFRESH_MY_FAMILY_TASK("msg_refresh_my_family_task"),

    // 房间-支持 顶部添加用户
    MSG_ROOM_SUPPORT_ADD_USER("msg_room_support_add_user"),

    // 房间-支持 某一天排行榜已选择
    MSG_ROOM_SUPPORT_RANK_SELECT_DATE("msg_room_support_rank_select_date"),

    // 广告初始化状态
    AD_INITIALIZE_STATE("ad_initialize_state"),

    // 广告更新ready状态
    AD_UPDATE_READY_STATUS("ad_update_ready_status"),

    // 广告更新广告数据
    AD_UPDATE_DATA("ad_update_data"),

    // 运气游戏：显示幸运币签到
    SHOW_LUCKY_GAME_SIGN_LUCKY_COIN("show_lucky_game_sign_lucky_coin"),

    // 游戏每日任务添加
    GAME_DAY_TASK_ADD("game_day_task_add"),

    // 迷你老虎机添加key
    MINI_SLOT_ADD_KEY("mini_slot_add_key"),

    // 等级升级
    LEVEL_UPGRADE("level_upgrade"),

    // 奖励领取结果
    RECEIVE_REWARD_RESULT("receive_reward_result"),

    // 任务领取奖励
    TASK_TAKE_REWARD("task_take_reward"),

    // 存钱罐-已满
    SAVINGS_POT_FULL("savings_pot_full"),
    // 存钱罐-领取
    SAVINGS_POT_TAKE("savings_pot_take"),
    // 存钱罐-解锁
    SAVINGS_POT_UNLOCK("savings_pot_unlock"),
}
