/*
 * Shows a full-screen preview of one level reward privilege as a title, a description and an
 * image. setResourceType turns a product type, level and good-id length into localized text and an
 * OSS image URL and stores them in fields. initViews later copies those fields into the bound
 * views, so setResourceType has to run before the view is created. onStart reshapes the dialog
 * window each time the dialog starts.
 */
package com.lanlatix.weparty.level.rewardpreview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogLevelRewardPrivilegePreviewLayoutBinding
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.StrGoodIdLengthType
import com.lanlatix.weparty.module.operation.reward.preview.BaseRewardPreviewDialog
import resource.ResourceUtils

/**
 * 等级奖励权益通用预览弹窗
 */
class LevelRewardPrivilegePreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_level_reward_privilege_preview_layout, "LevelRewardPrivilegePreviewDialog") {

    /**
     * Binding for the layout passed to the superclass constructor; it is read only in initViews,
     * once the view exists, and never in setResourceType.
     */
    private val binding by viewBinding(DialogLevelRewardPrivilegePreviewLayoutBinding::bind)

    /**
     * Null until setResourceType runs; that method always stores a non-null value here, an empty
     * string for product types it has no branch for.
     */
    private var rewardName: String? = null
    private var rewardDesc: String? = null
    /**
     * Stays null only if setResourceType was never called, because that method stores an empty
     * string for unmapped types; only in that case does initViews fall back to resourceUrl.
     */
    private var previewImageUrl: String? = null

    /**
     * Makes the window fill the screen with a transparent background so only the layout's own
     * drawing shows, anchors it to the top, and dims what lies behind at 0.85 of full dimming.
     * Does nothing while there is no dialog or window yet.
     */
    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.gravity = Gravity.TOP
            params.dimAmount = 0.85f
            // The attributes object is written back through setAttributes so the window applies
            // the changed gravity and dim amount.
            setAttributes(params)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvDesc.text = rewardName
        binding.tvSubDesc.text = rewardDesc
        binding.ivPreview.setImageUrl(previewImageUrl ?: resourceUrl)
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart, when the dialog's window exists, and on every start, so the
        // layout is applied again each time the dialog is shown.
        resetDialogAttributes()
    }

    /**
     * Fills rewardName and rewardDesc from string resources and previewImageUrl from OSS paths,
     * and must be called before initViews. level is formatted into most descriptions, while
     * goodIdLength matters only for SID. A type with no branch gets empty strings for both text
     * and image.
     */
    fun setResourceType(type: Int, level: Int, goodIdLength: Int) {
        val (rewardName, rewardDesc) = if (type == ProductTypeConstant.SID.type) {
            ResourceUtils.getString(R.string.level_custom_sid) to ResourceUtils.getString(R.string.level_custom_sid_tips, level)
        } else if (type == ProductTypeConstant.MOMENT_BG.type) {
            ResourceUtils.getString(R.string.level_moment_bg_card) to ResourceUtils.getString(R.string.level_moment_bg_card_tips, level)
        } else if (type == ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type) {
            ResourceUtils.getString(R.string.level_multi_profile_cover) to ResourceUtils.getString(R.string.level_multi_profile_cover_tips, level)
        } else if (type == ProductTypeConstant.NOTE_NICK_NAME.type) {
            ResourceUtils.getString(R.string.level_note_nick_name) to ResourceUtils.getString(R.string.level_note_nick_name_tips, level)
        } else if (type == ProductTypeConstant.PIN_MESSAGE.type) {
            ResourceUtils.getString(R.string.level_pin_message) to ResourceUtils.getString(R.string.level_pin_message_tips, level)
        } else if (type == ProductTypeConstant.CUSTOM_PROFILE_BG.type) {
            // Kotlin's + binds tighter than the infix to, so the pair's second value is the whole
            // joined string: with level 10 it is the level_level_num text for 10, a space, then
            // the profile background description.
            ResourceUtils.getString(R.string.level_custom_profile_bg) to ResourceUtils.getString(R.string.level_level_num, level) + " " + ResourceUtils.getString(R.string.level_custom_profile_bg_desc)
        } else if (type == ProductTypeConstant.ROOM_CURTAIN.type) {
            // ROOM_CURTAIN gets a title and description here but has no branch in the image lookup
            // below, so its previewImageUrl becomes an empty string.
            ResourceUtils.getString(R.string.level_room_cartain_effect) to ResourceUtils.getString(R.string.level_room_cartain_effect_tips, level)
        } else if (type == ProductTypeConstant.CUSTOM_THEME.type) {
            ResourceUtils.getString(R.string.level_custom_theme) to ResourceUtils.getString(R.string.level_level_num, level) + " " +  ResourceUtils.getString(R.string.level_custom_theme_desc)
        } else if (type == ProductTypeConstant.CUSTOM_GIFT.type) {
            ResourceUtils.getString(R.string.level_custom_gift) to ResourceUtils.getString(R.string.level_level_num, level) + " " + ResourceUtils.getString(R.string.level_custom_gift_desc)
        } else if (type == ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type) {
            // This type has a title but an empty description.
            ResourceUtils.getString(R.string.level_offical_upgrade_message) to ""
        } else if (type == ProductTypeConstant.ID_SKIN.type) {
            ResourceUtils.getString(R.string.level_id_skin) to ResourceUtils.getString(R.string.level_id_skin_tips, level)
        } else if (type == ProductTypeConstant.SUPER_MIC.type) {
            ResourceUtils.getString(R.string.level_deluxe_mic) to ResourceUtils.getString(R.string.level_level_num, level) + " " + ResourceUtils.getString(R.string.level_reward_deluxe_mic_tip)
        } else if (type == ProductTypeConstant.SPECIAL_FOLLOW.type) {
            ResourceUtils.getString(R.string.level_specail_follow) to ResourceUtils.getString(R.string.level_specail_follow_tips, level)
        } else {
            "" to ""
        }
        this.rewardName = rewardName
        this.rewardDesc = rewardDesc

        // SID chooses among three images by goodIdLength; a length matching none of the three
        // StrGoodIdLengthType values gives an empty URL.
        val previewImageUrl = if (type == ProductTypeConstant.SID.type) {
            if (goodIdLength == StrGoodIdLengthType.GoodId6.type) {
                getOssService().getUrl("/big_img/user_level/level_preview_sid_6.png")
            } else if (goodIdLength == StrGoodIdLengthType.GoodId7.type) {
                getOssService().getUrl("/big_img/user_level/level_preview_sid_7.png")
            } else if (goodIdLength == StrGoodIdLengthType.GoodId8_12.type) {
                getOssService().getUrl("/big_img/user_level/level_preview_sid_8_12.png")
            } else ""
        } else if (type == ProductTypeConstant.MOMENT_BG.type) {
            // The level is placed directly into the file name, so level 5 requests
            // level_preview_moment_bg_5.png and each level requests a different file.
            getOssService().getUrl("/big_img/user_level/level_preview_moment_bg_${level}.png")
        } else if (type == ProductTypeConstant.SPECIAL_FOLLOW.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_special_follow.png")
        } else if (type == ProductTypeConstant.SUPER_MIC.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_super_mic.png")
        } else if (type == ProductTypeConstant.PIN_MESSAGE.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_pin_message.png")
        } else if (type == ProductTypeConstant.NOTE_NICK_NAME.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_note_nick_name.png")
        } else if (type == ProductTypeConstant.CUSTOM_PROFILE_BG.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_custom_profile_bg.png")
        } else if (type == ProductTypeConstant.CUSTOM_THEME.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_custom_room_theme.png")
        } else if (type == ProductTypeConstant.CUSTOM_GIFT.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_custom_gift.png")
        } else if (type == ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_upgrade_notify.png")
        } else if (type == ProductTypeConstant.ID_SKIN.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_id_skin.png")
        } else if (type == ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type) {
            getOssService().getUrl("/big_img/user_level/level_preview_custom_profile_multiple_pic.png")
        } else ""
        this.previewImageUrl = previewImageUrl
    }
}
