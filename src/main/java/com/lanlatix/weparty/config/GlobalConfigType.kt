/*
 * Lists the kinds of server global configuration, each with the integer id the server uses for it.
 * GlobalConfigManager sends these ids in requests and keys its memory and stored caches by them.
 * When it needs a constant back from an id, it takes the first declared constant with that id.
 * Declaration order, which is not numeric order, therefore decides which constant a shared id
 * resolves to.
 */
package com.lanlatix.weparty.config

/**
 * value, not the name or ordinal, is what goes into GetGlobalConfigReq.configs and serves as the
 * cache key.
 */
enum class GlobalConfigType(val value: Int) {
    GLOBAL_ROOM_BANNER(4),

    GLOBAL_ROOM_ACTIVITY(5),

    /** https 替换域名 */
    GLOBAL_REPLACE_HOST(6),

    /** js 白名单列表 */
    GLOBAL_JS_HOST_WHITELIST(7),

    /** 强制升级弹框优先级 */
    GLOBAL_NEW_VERSION_PRIORITY(9),

    GLOBAL_RECHARGE_PACKAGE(10),

    /*** 域名备份*/
    GLOBAL_BACKUP_HOST(16),

    /*** webview资源cdn强推 */
    GLOBAL_WEB_FORCE_CND(17),

    /*** webview配置 */
    GLOBAL_WEB_CONFIG(18),

    /*** CP房活动 */
    GLOBAL_ROOM_CP_ACTIVITY(19),

    /*** 重要更新信息 */
    GLOBAL_FORCE_UPDATE(20),

    GLOBAL_TOP_FAMILY_ROOM(22),

    GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT(24),

    /*** 世界杯top8球队轮播 */
    GLOBAL_WORLD_CUP_TOP8_TEAMS(25),

    /*** 排行榜榜单展示 */
    GLOBAL_RANK_STYLE(26),

    GLOBAL_ROOM_WELCOME_MSG(28),

    GLOBAL_WELCOME_NEW_SAY_HI(29),

    /*** 进房送宝箱入口 */
    GLOBAL_ROOM_GUARD_TREASURE(31),

    GLOBAL_ROOM_MUSIC(32),

    GLOBAL_INVITE_BELL(33),

    GLOBAL_FAMILY_ENTRANCE(33),
    GLOBAL_SHARE_DYNAMIC_LINK_PREFIX(37),

    /*** PK */
    GLOBAL_BETTING_PK(38),

    /*** Room送限时礼物 */
    GLOBAL_ROOM_LIMIT_TIME_GIFT(40),

    /*** ping间隔时间 */
    GLOBAL_ACTIVE_PING_INTERVAL_S(46),

    /*** cdn配置 */
    GLOBAL_CDN_RESIZE(47),

    GLOBAL_ONE_LINK(48),

    /*** Room送礼效果配置 */
    GLOBAL_ROOM_EFFECT_CONFIG_SETTING(55),

    /*** 设置房间mic effect */
    GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG(67),

    /*** 送红包礼物配置 */
    GLOBAL_SEND_RED_PACKET_CONFIG(68),

    /*** 自定义Room装饰 */
    GLOBAL_ROOM_DECORATION_CONFIG(75),

    /*** 自定义场景配置 */
    GLOBAL_CUSTOM_THEME_CONFIG(370),

    GLOBAL_TEEN_PATTI_VERSION_INFO(80),

    /***火山apm配置  */
    GLOBAL_VOLCENGINE_APM(69),

    GLOBAL_RECHARGE_ACT_REBATE(160),

    /*** 幽灵判断配置 */
    GLOBAL_GHOST_CHECK_CONFIG(300),

    /*** webview升级的配置 */
    GLOBAL_WEBVIEW_UPGRADE_VERSION(301),

    GLOBAL_APM_CONFIG(302),

    GLOBAL_TEEN_PARTI_VERSION_INFO(80),
    GLOBAL_RUSSION_TURNTABLE_VERSION_INFO(81),
    GLOBAL_GREEDY_BOX_VERSION_INFO(82),
    GLOBAL_TEXAS_COWBOY_VERSION_INFO(83),
    GLOBAL_JACKPOT_SLOT_VERSION_INFO(84),
    GLOBAL_ROCKET_CRUSH_VERSION_INFO(85),
    GLOBAL_MINI_SLOT_VERSION_INFO(89),
    GLOBAL_UEFA_VERSION_INFO(92),
    GLOBAL_DRAGON_TIGER_FIGHT_VERSION_INFO(93),
    ;

    /**
     * An empty companion object, which allows extension functions on GlobalConfigType.Companion.
     */
    companion object
}
