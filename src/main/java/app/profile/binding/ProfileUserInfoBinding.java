/*
 * Holds typed references to a ConstraintLayout root and twenty child views, including a
 * NetworkImageView, an AvatarFrameView, a UserNameTextView, level views and several text views.
 * ProfileMainBinding keeps one of these as its profileHeader field. Nothing here looks views up:
 * the constructor takes every reference and stores it, and getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.HotPersonsLayout;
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
import com.opensource.svgaplayer.WenextSvgaView;

public final class ProfileUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrameView;

  @NonNull
  public final ConstraintLayout constraintLayoutName;

  @NonNull
  public final ConstraintLayout layInfo;

  @NonNull
  public final FamilyLogoView familyLogoView;

  /**
   * Same NetworkImageView type that EditProfileBinding uses for its ivAvatar field.
   */
  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGenderView;

  @NonNull
  public final HotPersonsLayout llHotPerson;

  @NonNull
  public final AppCompatImageView nationalFlagView;

  @NonNull
  public final UserLevelView realLevelView;

  /**
   * Field prefixes do not follow the declared types here: rvMedals is a MedalProfileView,
   * llHotPerson a HotPersonsLayout and tvMark a MarkProfileView, so check the type before calling
   * view-specific methods.
   */
  @NonNull
  public final MedalProfileView rvMedals;

  @NonNull
  public final MerchantLabelView tagContainer;

  @NonNull
  public final MarkProfileView tvMark;

  @NonNull
  public final WenextSvgaView topImage;

  @NonNull
  public final AppCompatTextView tvFollowing;

  @NonNull
  public final AppCompatTextView tvHideNo;

  @NonNull
  public final AppCompatTextView tvIpCountry;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvSignature;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final UserSvipLevelView userSvipLevelView;

  /**
   * Parameters follow field declaration order. Some runs of one type sit side by side, such as
   * constraintLayoutName and layInfo, and tvFollowing, tvHideNo and tvIpCountry, so swapped
   * arguments compile and show up only at run time.
   */
  public ProfileUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrameView,
      @NonNull ConstraintLayout constraintLayoutName, @NonNull ConstraintLayout layInfo,
      @NonNull FamilyLogoView familyLogoView, @NonNull NetworkImageView ivAvatar,
      @NonNull AppCompatImageView ivGenderView, @NonNull HotPersonsLayout llHotPerson,
      @NonNull AppCompatImageView nationalFlagView, @NonNull UserLevelView realLevelView,
      @NonNull MedalProfileView rvMedals, @NonNull MerchantLabelView tagContainer,
      @NonNull MarkProfileView tvMark, @NonNull WenextSvgaView topImage,
      @NonNull AppCompatTextView tvFollowing, @NonNull AppCompatTextView tvHideNo,
      @NonNull AppCompatTextView tvIpCountry, @NonNull UserNameTextView tvName,
      @NonNull AppCompatTextView tvSignature, @NonNull UserIdView userIdView,
      @NonNull UserSvipLevelView userSvipLevelView) {
    // Each argument is stored as given; no null check runs, because the @NonNull annotations only
    // guide tools.
    this.rootView = rootView;
    this.avatarFrameView = avatarFrameView;
    this.constraintLayoutName = constraintLayoutName;
    this.layInfo = layInfo;
    this.familyLogoView = familyLogoView;
    this.ivAvatar = ivAvatar;
    this.ivGenderView = ivGenderView;
    this.llHotPerson = llHotPerson;
    this.nationalFlagView = nationalFlagView;
    this.realLevelView = realLevelView;
    this.rvMedals = rvMedals;
    this.tagContainer = tagContainer;
    this.tvMark = tvMark;
    this.topImage = topImage;
    this.tvFollowing = tvFollowing;
    this.tvHideNo = tvHideNo;
    this.tvIpCountry = tvIpCountry;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
    this.userIdView = userIdView;
    this.userSvipLevelView = userSvipLevelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
