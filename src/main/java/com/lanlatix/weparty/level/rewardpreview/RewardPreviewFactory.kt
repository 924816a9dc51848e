/*
 * Builds the preview dialog for a reward product type, choosing the dialog class and configuring
 * it from the level and goodIdLength fields and the inherited dynamicUrl. The caller sets level
 * and goodIdLength before calling createDialogOfType, which reads them at creation time.
 * Level-privilege types go to LevelRewardPrivilegePreviewDialog, the profile dynamic type rewrites
 * the inherited dynamicUrl and animType, and the chosen dialog is logged before it is returned.
 */
package com.lanlatix.weparty.level.rewardpreview

import applog.Logger
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.reward.preview.BaseRewardPreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.CarPreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.FramePreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.MedalPreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.OtherPreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.PreviewStarter
import com.lanlatix.weparty.module.operation.reward.preview.RewardPreviewLauncher
import com.lanlatix.weparty.module.operation.reward.preview.ThemePreviewDialog
import resource.ResourceUtils

class RewardPreviewFactory : RewardPreviewLauncher() {

    /**
     * Formatted into privilege descriptions and embedded in the profile dynamic video path; it
     * must be set before createDialogOfType.
     */
    var level: Int = 0
    /**
     * Forwarded only to the SID privilege preview to choose its image; the -1 default is passed on
     * unchanged when never set.
     */
    var goodIdLength: Int = -1

    override fun createDialogOfType(type: Int): PreviewStarter {
        // A null dynamicUrl is treated as empty before its animation type is derived; the profile
        // dynamic branch below replaces this value.
        animType = EffectAnimType.fromUrl(dynamicUrl.orEmpty())
            .let { EffectAnimType.fromType(it) }
        // Branches are tested in order and the first matching type wins; any type not listed falls
        // to a plain OtherPreviewDialog.
        val dialog: BaseRewardPreviewDialog = when (type) {
            ProductTypeConstant.SPECIAL_FOLLOW.type,
            ProductTypeConstant.NOTE_NICK_NAME.type,
            ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type,
            ProductTypeConstant.PIN_MESSAGE.type,
            ProductTypeConstant.CUSTOM_PROFILE_BG.type,
            ProductTypeConstant.CUSTOM_THEME.type,
            ProductTypeConstant.CUSTOM_GIFT.type,
            ProductTypeConstant.ID_SKIN.type,
            ProductTypeConstant.SUPER_MIC.type,
            ProductTypeConstant.MOMENT_BG.type,
            ProductTypeConstant.SID.type -> {
                // 等级奖励权益预览弹窗
                LevelRewardPrivilegePreviewDialog().apply {
                    // Runs right after construction and before the dialog is shown, so the text
                    // and image fields are already set when its initViews reads them.
                    setResourceType(type, level, goodIdLength)
                }
            }
            ProductTypeConstant.PROFILE_HOME_DYNAMIC.type -> {
                OtherPreviewDialog().apply {
                    // The video file name carries the level, so level 3 requests
                    // level_preview_profile_dynamic_3.mp4.
                    val url = getOssService().getUrl("/big_img/user_level/level_preview_profile_dynamic_$level.mp4")
                    // Qualified with the factory label because inside apply the receiver is the
                    // new dialog; this overwrites the factory's own dynamicUrl and animType, which
                    // the log below then reports.
                    this@RewardPreviewFactory.dynamicUrl = url
                    this@RewardPreviewFactory.animType = EffectAnimType.fromUrl(url)
                        .let { EffectAnimType.fromType(it) }
                    // Effect size of 295 by 540 dp, converted to pixels for the current screen.
                    setEffectWidth(ScreenUtil.dpToPx(295), ScreenUtil.dpToPx(540))
                }
            }
            ProductTypeConstant.ROOM_DECORATION_ROYAL.type,
            ProductTypeConstant.ROOM_DECORATION_CLUB.type,
            ProductTypeConstant.ROOM_CURTAIN.type -> {
                // Room decoration and curtain types use the generic dialog in full-screen mode.
                OtherPreviewDialog().apply { setFullScreen(true) }
            }
            ProductTypeConstant.UPDATE_NOTIFY.type,
            ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type -> {
                LevelRewardBannerPreviewDialog().apply { // 等级升级通知和等级新增权益官方升级全服通知
                    // Passes two headline strings, an empty list and two OSS image URLs, in that
                    // order.
                    setRewardData(
                        listOf(
                            ResourceUtils.getString(R.string.level_upgrade_headline),
                            ResourceUtils.getString(R.string.level_offical_upgrade_message)
                        ),
                        emptyList(),
                        listOf(
                            getOssService().getUrl("/big_img/user_level/level_preview_upgrade_notify.png"),
                            getOssService().getUrl("/big_img/user_level/level_preview_upgrade_im.png"),
                        )
                    )
                }
            }
            // Car, frame, theme and medal types each get a dedicated dialog with no extra setup
            // here.
            ProductTypeConstant.Car.type -> {
                CarPreviewDialog()
            }
            ProductTypeConstant.AvatarFrame.type -> {
                FramePreviewDialog()
            }
            ProductTypeConstant.Theme.type -> {
                ThemePreviewDialog()
            }
            ProductTypeConstant.MEDAL.type -> {
                MedalPreviewDialog()
            }
            else -> {
                OtherPreviewDialog()
            }
        }
        // Logged after the branch so dynamicUrl reflects any override made above.
        Logger.log(
            "LevelRewardPreviewDialog",
            "preview, type:$type, buildFragment: $dialog, resourceUrl:$resourceUrl, dynamicUrl:$dynamicUrl",
            null
        )
        return dialog
    }


}
