/*
 * Turns an inflated member-info root view into a FragmentRoomMemberInfoBinding by finding each
 * required child by id and casting it to its expected widget type. The bind stops at the first
 * child that is missing or has the wrong type. A local helper searches under the root by default,
 * or under a given sub-container. Four sub-containers are wrapped into their own nested bindings
 * (buttons, background, border, operate row), and one more is wrapped through
 * GuardInfoBinding.bind. Some views are looked up only to check them and are then dropped.
 * Everything kept is passed in order to the binding constructor.
 */
package com.lanlatix.weparty.room.member

import ViewBindings.ViewFinder
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.GuardInfoBinding
import app.ui.binding3.AnimEffectBinding
import app.ui.binding3.ButtonLayoutBinding
import com.lanlatix.weparty.room.databinding.FragmentRoomMemberInfoBinding
import app.ui.binding3.GiftEffectBinding
import app.ui.binding3.LinearStatsBinding
import com.lanlatix.frame.commonui.widget.CommonButton
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.family.view.FamilyLogoView
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView
import com.lanlatix.weparty.module.level.view.UserLevelView
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.view.MerchantLabelView
import com.lanlatix.weparty.module.profile.view.UserIdView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.rank.widget.MarkProfileView
import com.lanlatix.weparty.room.R
import com.opensource.svgaplayer.WenextSvgaView

internal object RoomMemberInfoBinder : (View) -> FragmentRoomMemberInfoBinding {
    /**
     * Lookups run eagerly and in order, so the first bad id ends the bind. A missing view throws a
     * NullPointerException that names the id's resource name. A view of the wrong type throws a
     * ClassCastException from its cast.
     */
    override fun invoke(rootView: View): FragmentRoomMemberInfoBinding {
        // 在 parent 中查找子 View，缺失时抛出异常
        fun checkView(id: Int, parent: View = rootView): View = ViewFinder.findChildViewById<View>(id, parent)
            ?: throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(id)}")

        val atBtn = checkView(R.id.at_btn) as ConstraintLayout
        // The result is discarded, so the call only proves the view exists and is an
        // AppCompatImageView; removing or retyping it in the layout fails here instead of passing
        // unnoticed.
        checkView(R.id.at_iv) as AppCompatImageView
        val avatar = checkView(R.id.avatar) as NetworkImageView
        val avatarFrame = checkView(R.id.avatar_frame) as AvatarFrameView
        checkView(R.id.avatar_start_space) as Space
        checkView(R.id.bottom_cl) as ConstraintLayout

        // 子 ViewGroup 的空检测
        val chatBanGiftCl = checkView(R.id.chat_ban_gift_cl)
        // The search runs under chatBanGiftCl rather than the root, so these ids only need to
        // resolve inside that container.
        val banBtn = checkView(R.id.ban_btn, chatBanGiftCl) as CommonButton
        val chatBtn = checkView(R.id.chat_btn, chatBanGiftCl) as ConstraintLayout
        checkView(R.id.cl_left_btn, chatBanGiftCl) as ConstraintLayout
        val giftBtn = checkView(R.id.gift_btn, chatBanGiftCl) as ConstraintLayout
        checkView(R.id.gift_tv, chatBanGiftCl) as AppCompatTextView
        // The container is cast to ConstraintLayout only here, after its children were found
        // through the plain View reference.
        val chatBanGiftBinding = ButtonLayoutBinding(
            chatBanGiftCl as ConstraintLayout, banBtn, chatBtn, giftBtn
        )

        checkView(R.id.cl_user_label) as ConstraintLayout
        val contentCl = checkView(R.id.content_cl) as ConstraintLayout
        val coupleAvatar = checkView(R.id.couple_avatar) as NetworkImageView
        val coupleAvatarFrame = checkView(R.id.couple_avatar_frame) as NetworkImageView
        val coupleAvatarFrameSvga = checkView(R.id.couple_avatar_frame_svga) as WenextSvgaView
        val familyLogoView = checkView(R.id.family_logo_view) as FamilyLogoView
        val followBtn = checkView(R.id.follow_btn) as ConstraintLayout
        val followTv = checkView(R.id.follow_tv) as AppCompatTextView
        val gender = checkView(R.id.gender) as ImageView
        checkView(R.id.hsv_markviews) as HorizontalScrollView
        checkView(R.id.iv_high_potential) as AppCompatImageView
        val ivRoomAdmin = checkView(R.id.iv_room_admin) as AppCompatImageView

        // 其他 ViewGroup 的空检测
        val layoutBackground = checkView(R.id.layout_background)
        // The same anim_view and image_view ids are looked up again under layoutBorder below, and
        // scoping each search to its own container is what keeps the two pairs apart.
        val backgroundAnimView = checkView(R.id.anim_view, layoutBackground) as WeAnimView
        checkView(R.id.barrier, layoutBackground) as Barrier
        val backgroundImageView = checkView(R.id.image_view, layoutBackground) as NetworkImageView
        // This view gets no cast, so it is handed on as a plain View and any view type passes.
        val backgroundDefault = checkView(R.id.v_default, layoutBackground)
        val backgroundFilling = checkView(R.id.v_filling, layoutBackground) as ImageView
        val backgroundBinding = GiftEffectBinding(
            layoutBackground as ConstraintLayout, backgroundAnimView, backgroundImageView, backgroundDefault, backgroundFilling
        )

        // 其他 ViewGroup 的空检测
        val layoutBorder = checkView(R.id.layout_border)
        val borderAnimView = checkView(R.id.anim_view, layoutBorder) as WeAnimView
        val borderImageView = checkView(R.id.image_view, layoutBorder) as NetworkImageView
        // Only the animation and image views are wrapped here; unlike the background, no barrier,
        // default or filling views are looked up under the border.
        val borderBinding = AnimEffectBinding(
            layoutBorder as ConstraintLayout, borderAnimView, borderImageView
        )

        val levelView = checkView(R.id.level_view) as UserLevelView
        val merchantLabel = checkView(R.id.merchant_label) as MerchantLabelView
        val micOffBtn = checkView(R.id.mic_off_btn) as AppCompatTextView
        val mpvMark = checkView(R.id.mpv_mark) as MarkProfileView
        val name = checkView(R.id.name) as UserNameTextView

        // 其他 ViewGroup 的空检测
        val operateLayout = checkView(R.id.operate_layout)
        val opKickOut = checkView(R.id.op_kick_out, operateLayout) as AppCompatTextView
        val opListen = checkView(R.id.op_listen, operateLayout) as AppCompatTextView
        // This view is checked but not passed on, unlike op_lock_layout and op_mute_layout, which
        // LinearStatsBinding receives.
        checkView(R.id.op_listen_layout, operateLayout) as LinearLayout
        val opLock = checkView(R.id.op_lock, operateLayout) as AppCompatTextView
        val opLockLayout = checkView(R.id.op_lock_layout, operateLayout) as LinearLayout
        val opMute = checkView(R.id.op_mute, operateLayout) as AppCompatTextView
        val opMuteLayout = checkView(R.id.op_mute_layout, operateLayout) as LinearLayout
        val operateBinding = LinearStatsBinding(
            operateLayout as LinearLayout, opKickOut, opListen, opLock, opLockLayout, opMute, opMuteLayout
        )

        val reportBtn = checkView(R.id.report_btn) as ConstraintLayout
        checkView(R.id.report_iv) as AppCompatImageView
        checkView(R.id.report_tv) as AppCompatTextView
        val topTransparentClickArea = checkView(R.id.top_transparent_click_area)
        val tvCountry = checkView(R.id.tv_country) as AppCompatTextView
        val tvFans = checkView(R.id.tv_fans) as AppCompatTextView
        val userIdView = checkView(R.id.user_id_view) as UserIdView
        val bgBaseline = checkView(R.id.v_bg_baseline) as Space
        // v_line_1 and v_line_2 are kept untyped, like top_transparent_click_area, because no cast
        // constrains them.
        val line1 = checkView(R.id.v_line_1)
        val line2 = checkView(R.id.v_line_2)
        val medalProfile = checkView(R.id.v_medal_profile) as MedalProfileView

        // 其他 ViewGroup 的空检测
        val official = checkView(R.id.v_official)
        // Only the official container itself is found here; its children are not looked up by
        // checkView but left to GuardInfoBinding.bind.
        val officialBinding = GuardInfoBinding.bind(official)

        val sVipLevel = checkView(R.id.v_s_vip_level) as UserSvipLevelView

        // The arguments are positional, so their order must match the constructor's parameters.
        // rootView is cast only at this point, so a root that is not a ConstraintLayout fails
        // after all child lookups have already succeeded.
        return FragmentRoomMemberInfoBinding(
            rootView as ConstraintLayout,
            atBtn,
            avatar,
            avatarFrame,
            chatBanGiftBinding,
            contentCl,
            coupleAvatar,
            coupleAvatarFrame,
            coupleAvatarFrameSvga,
            familyLogoView,
            followBtn,
            followTv,
            gender,
            ivRoomAdmin,
            backgroundBinding,
            borderBinding,
            levelView,
            merchantLabel,
            micOffBtn,
            mpvMark,
            name,
            operateBinding,
            reportBtn,
            topTransparentClickArea,
            tvCountry,
            tvFans,
            userIdView,
            bgBaseline,
            line1,
            line2,
            medalProfile,
            officialBinding,
            sVipLevel
        )
    }
}
