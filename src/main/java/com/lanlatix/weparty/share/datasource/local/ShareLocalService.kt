/*
 * Stores share settings in a private SharedPreferences file named "pref_share" and exposes each
 * one as a property that reads and writes through TypeDelegationPrefs. The first lambda opens that
 * file from the application context. The second yields ProfileModule.getSelfUid() as text.
 * Properties declared with UserPrefKey receive that second value as well, unlike those declared
 * with PrefKey.
 */
package com.lanlatix.weparty.share.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.share.data.DYNAMIC_LINK_DOMAIN
import app.storage.prefs.TypeDelegationPrefs

/**
 * Both lambdas are passed unevaluated, so the context and uid are looked up only when the
 * delegates call them.
 */
object ShareLocalService : TypeDelegationPrefs(
    {
        AppManager.getContext().getSharedPreferences("pref_share", Context.MODE_PRIVATE)
    },
    {
        ProfileModule.getSelfUid().toString()
    }
) {
    /**
     * 被邀请码
     */
    var beInvitedCode by PrefKey("key_be_invited_code", "")

    /**
     * 是否已经上报过用户返利
     */
    var hasReportedUserRebate by PrefKey("key_has_reported_user_rebate", false)

    /**
     * 是否失效
     */
    var isInvalid by PrefKey("key_is_invalid", false)

    /**
     * 动态链接前缀
     */
    var dynamicLinkPrefix by PrefKey("key_dynamic_link_prefix", DYNAMIC_LINK_DOMAIN)

    /**
     * 邀请有奖分享链接(FB分享)
     */
    var inviteRewardShareLinkFB by UserPrefKey("key_invite_reward_share_link_fb", "")

    /**
     * 邀请有奖分享链接
     */
    var inviteRewardShareLink by UserPrefKey("key_invite_reward_share_link", "")

    /**
     * bigSupport 分享链接(FB分享)
     */
    var bigSupportShareLinkFB by UserPrefKey("key_big_support_share_link_fb", "")

    /**
     * bigSupport 分享链接
     */
    var bigSupportShareLink by UserPrefKey("key_big_support_share_link", "")
}
