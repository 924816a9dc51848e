/*
 * Gathers the web page addresses the app opens into one object. Three entries are built from the
 * host in HostConfig when the object is first initialized, so they follow that setting. Every
 * other entry is a fixed constant string and does not depend on it.
 */
package app.weburl

import app.media.codec.PathUtil
import com.lanlatix.weparty.network.HostConfig

/**
 * Constants declared with const val are copied into each place that reads them when that code is
 * built, so editing one means rebuilding the code that uses it.
 */
object WebUrls {

    /**
     * This value is read once when the object is initialized, so a later change to apiHost does
     * not alter it or the two paths joined onto it.
     */
    val baseUrl = "https://${HostConfig.apiHost}"

    /**
     * Built with PathUtil.joinPath rather than string concatenation, and it cannot be const
     * because its value is only known at run time.
     */
    val giftWishesUrl: String = PathUtil.joinPath(baseUrl, "/gift_wishes")

    val worldCupUrl: String = PathUtil.joinPath(baseUrl, "/world_cup")

    // 钱包
    const val walletUrl = "https://web.app-host.example/web/weparty-wallet"
    /**
     * The two FAQ constants differ only in their last path segment, 1 versus 0.
     */
    const val walletFaqUrl = "https://web.app-host.example/web/weparty-wallet/faq/1"
    const val walletFaqZeroUrl = "https://web.app-host.example/web/weparty-wallet/faq/0"

    // Greedy
    const val greedyUrl = "https://web.app-host.example/web/weparty-greedy"

    // 服务协议
    const val serviceTermsUrl = "https://web.app-host.example/web/weparty-terms/service_terms"

    // 隐私政策
    const val privacyPolicyUrl = "https://web.app-host.example/web/weparty-terms/privacy_policy"

    // 服务与隐私协议
    const val policiesUrl = "https://web.app-host.example/web/weparty-terms/policies"

    // lady web 地址
    const val ladyUrl = "https://web.app-host.example/web/h5-lady"

    // 邀请好友 url
    const val inviteUrl = "https://web.app-host.example/web/weparty-invite"

    // 邀请规则
    const val inviteRuleUrl = "https://web.app-host.example/web/weparty-invite-rule"

    // Vip
    const val vipUrl = "https://web.app-host.example/web/wyak-vip"

    // 商家
    const val merchantUrl = "https://web.app-host.example/web/weparty-merchant"

    // 超级管理员
    const val superAdminUrl = "https://web.app-host.example/web/wyak-super-admin"

    // 超级礼物
    const val superGiftUrl = "https://web.app-host.example/web/h5-super-gift"

    // slot 前端
    const val slotUrl = "https://web.app-host.example/web/h5-slot"

    // 情侣规则
    const val coupleRuleUrl = "https://web.app-host.example/web/h5-couple-rule"

    // 家族规则
    const val familyRuleUrl = "https://web.app-host.example/web/h5-family-rule"

    // 家族- 任务规则
    const val familyTaskUrl = "https://web.app-host.example/web/h5-family-rule/task"
    /**
     * Unlike the task rule page above it, the task list sits under its own path instead of under
     * the family rule page.
     */
    const val familyTaskListUrl = "https://web.app-host.example/web/weparty-family-task"

    // 幸运奖规则
    const val luckyGiftRuleUrl = "https://web.app-host.example/web/h5-lucky-gift-rule"

    // 勋章规则
    const val medalRuleUrl = "https://web.app-host.example/web/h5-medal-rule"

    // 守护和宝藏
    const val brileLioUrl = "https://web.app-host.example/web/h5-guard-treasure"

    // 充值活动
    const val rechargeActivityUrl = "https://h5-recharge-activity.app-host.example"

    // 宝藏礼物活动规则
    const val treasureGiftRuleUrl = "https://web.app-host.example/web/h5-treasure-gift-rule"

    // 竞猜 PK 规则
    const val norvoVoRuleUrl = "https://web.app-host.example/web/h5-betting-pk-rule"

    // 家族规则 - 每周
    const val familyWeeklyUrl = "https://web.app-host.example/web/h5-family-rule/weekly"

    // 家族积分
    const val familyIntegralUrl = "https://web.app-host.example/web/h5-family-rule/integral"

    // SVIP
    const val svipUrl = "https://web.app-host.example/index?projectname=weparty-svip"

    // 个人 Greedy
    const val greedyPersonalUrl = "https://web.app-host.example/web/wyak-greedy-personal"

    const val blankUrl = ""

    // Greedy Pro
    const val greedyProUrl = "https://web.app-chat.example/web/h5-greedy-pro"

}
