/*
 * Supplies a fixed table that maps route paths to the dialog classes for entering a club room and
 * for the BrileLio screens, handed out through getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.brilelio.EnterClubRoomDialog
import com.lanlatix.weparty.brilelio.BrileLioDialog
import com.lanlatix.weparty.brilelio.BrileLioGetRewardsDialog
import com.lanlatix.weparty.brilelio.BrileLioHistoryIntroDialog
import com.lanlatix.weparty.brilelio.BrileLioInviteDialog
import com.lanlatix.weparty.brilelio.BrileLioPreviewDialog

internal class GuardRouter : IRouterInit {
    /**
     * Each key is a single-segment path with a leading slash. If two entries shared a key,
     * hashMapOf would keep only the later one, so one dialog would become unreachable.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        // 进入俱乐部房间
        "/enterClubRoomDialog" to EnterClubRoomDialog::class.java,
        // 领取奖励
        "/brileLioGetReward" to BrileLioGetRewardsDialog::class.java,
        // 历史记录介绍
        "/brileLioHistoryIntro" to BrileLioHistoryIntroDialog::class.java,
        // 守护宝藏
        "/brileLio" to BrileLioDialog::class.java,
        // 邀请好友
        "/brileLioInvite" to BrileLioInviteDialog::class.java,
        // 预览
        "/brileLioPreview" to BrileLioPreviewDialog::class.java,
    )

    /**
     * Returns the stored map itself, not a copy, so every caller sees the same instance.
     */
    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
