package com.lanlatix.weparty.room.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.rank.widget.MarkProfileView;
import com.lanlatix.weparty.room.member.RoomMemberInfoBinder;
import com.opensource.svgaplayer.WenextSvgaView;

import app.ui.binding.GuardInfoBinding;
import app.ui.binding3.AnimEffectBinding;
import app.ui.binding3.ButtonLayoutBinding;
import app.ui.binding3.GiftEffectBinding;
import app.ui.binding3.LinearStatsBinding;

/**
 * Binding of layout fragment_room_member_info (RoomMemberInfoFragment), under the names the
 * fragment uses. RoomMemberInfoBinder looks the views up and builds it (constructor order is the
 * binder's); the chat/gift row, the background and border layers, the seat operations and the
 * official label are nested bindings.
 */
public final class FragmentRoomMemberInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout atBtn;
  @NonNull
  public final NetworkImageView avatar;
  @NonNull
  public final AvatarFrameView avatarFrame;
  /** chat_ban_gift_cl: button = ban_btn, leftLayout = chat_btn, rightLayout = gift_btn */
  @NonNull
  public final ButtonLayoutBinding extraInfo;
  @NonNull
  public final ConstraintLayout contentCl;
  @NonNull
  public final NetworkImageView coupleAvatar;
  @NonNull
  public final NetworkImageView coupleAvatarFrame;
  @NonNull
  public final WenextSvgaView coupleAvatarFrameSvga;
  @NonNull
  public final FamilyLogoView familyLogoView;
  @NonNull
  public final ConstraintLayout followBtn;
  /** follow_tv */
  @NonNull
  public final AppCompatTextView tagText;
  /** gender */
  @NonNull
  public final ImageView genderIcon;
  /** iv_room_admin */
  @NonNull
  public final AppCompatImageView tagLayout;
  @NonNull
  public final GiftEffectBinding layoutBackground;
  @NonNull
  public final AnimEffectBinding layoutBorder;
  @NonNull
  public final UserLevelView levelView;
  @NonNull
  public final MerchantLabelView merchantLabel;
  @NonNull
  public final AppCompatTextView micOffBtn;
  @NonNull
  public final MarkProfileView mpvMark;
  /** name */
  @NonNull
  public final UserNameTextView infoLayout;
  @NonNull
  public final LinearStatsBinding operateLayout;
  @NonNull
  public final ConstraintLayout reportBtn;
  /** top_transparent_click_area */
  @NonNull
  public final View dividerLine;
  @NonNull
  public final AppCompatTextView tvCountry;
  @NonNull
  public final AppCompatTextView tvFans;
  @NonNull
  public final UserIdView userIdView;
  @NonNull
  public final Space vBgBaseline;
  @NonNull
  public final View vLine1;
  @NonNull
  public final View vLine2;
  @NonNull
  public final MedalProfileView vMedalProfile;
  /** v_official */
  @NonNull
  public final GuardInfoBinding guardInfo;
  @NonNull
  public final UserSvipLevelView vSVipLevel;

  public FragmentRoomMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout atBtn, @NonNull NetworkImageView avatar,
      @NonNull AvatarFrameView avatarFrame, @NonNull ButtonLayoutBinding extraInfo,
      @NonNull ConstraintLayout contentCl, @NonNull NetworkImageView coupleAvatar,
      @NonNull NetworkImageView coupleAvatarFrame, @NonNull WenextSvgaView coupleAvatarFrameSvga,
      @NonNull FamilyLogoView familyLogoView, @NonNull ConstraintLayout followBtn,
      @NonNull AppCompatTextView tagText, @NonNull ImageView genderIcon,
      @NonNull AppCompatImageView tagLayout, @NonNull GiftEffectBinding layoutBackground,
      @NonNull AnimEffectBinding layoutBorder, @NonNull UserLevelView levelView,
      @NonNull MerchantLabelView merchantLabel, @NonNull AppCompatTextView micOffBtn,
      @NonNull MarkProfileView mpvMark, @NonNull UserNameTextView infoLayout,
      @NonNull LinearStatsBinding operateLayout, @NonNull ConstraintLayout reportBtn,
      @NonNull View dividerLine, @NonNull AppCompatTextView tvCountry,
      @NonNull AppCompatTextView tvFans, @NonNull UserIdView userIdView,
      @NonNull Space vBgBaseline, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull MedalProfileView vMedalProfile, @NonNull GuardInfoBinding guardInfo,
      @NonNull UserSvipLevelView vSVipLevel) {
    this.rootView = rootView;
    this.atBtn = atBtn;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.extraInfo = extraInfo;
    this.contentCl = contentCl;
    this.coupleAvatar = coupleAvatar;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.coupleAvatarFrameSvga = coupleAvatarFrameSvga;
    this.familyLogoView = familyLogoView;
    this.followBtn = followBtn;
    this.tagText = tagText;
    this.genderIcon = genderIcon;
    this.tagLayout = tagLayout;
    this.layoutBackground = layoutBackground;
    this.layoutBorder = layoutBorder;
    this.levelView = levelView;
    this.merchantLabel = merchantLabel;
    this.micOffBtn = micOffBtn;
    this.mpvMark = mpvMark;
    this.infoLayout = infoLayout;
    this.operateLayout = operateLayout;
    this.reportBtn = reportBtn;
    this.dividerLine = dividerLine;
    this.tvCountry = tvCountry;
    this.tvFans = tvFans;
    this.userIdView = userIdView;
    this.vBgBaseline = vBgBaseline;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vMedalProfile = vMedalProfile;
    this.guardInfo = guardInfo;
    this.vSVipLevel = vSVipLevel;
  }

  @NonNull
  public static FragmentRoomMemberInfoBinding bind(@NonNull View rootView) {
    return RoomMemberInfoBinder.INSTANCE.invoke(rootView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
