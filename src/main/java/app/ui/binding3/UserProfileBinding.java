/*
 * Gives typed access to a large user profile layout: 33 fields covering the root, inner layouts,
 * images, an SVGA view, level, medal, name and id views, and five fields whose types are other
 * Binding classes. Everything arrives through one constructor with no lookups or checks, and
 * getRoot returns only the outer ConstraintLayout. Views inside those five sections are reached
 * through their objects, for example giftEffect.animView for the gift animation. Since the object
 * keeps every reference for its lifetime, holding on to it keeps the whole view tree reachable.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import app.ui.binding.GuardInfoBinding;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentLayout, tagLayout, infoLayout and badgeLayout share the root's ConstraintLayout type;
   * only rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NetworkImageView backgroundImage;

  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * Typed as ProfileAvatarBinding rather than a view, so its children are reached through this
   * object, not directly from this class.
   */
  @NonNull
  public final ProfileAvatarBinding avatarInclude;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final NetworkImageView iconImage;

  @NonNull
  public final NetworkImageView tagImage;

  /**
   * A view from the svgaplayer package; this class only stores it and starts no animation.
   */
  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final FamilyLogoView familyLogo;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final AppCompatImageView flagIcon;

  /**
   * A GiftEffectBinding whose getRoot gives its own ConstraintLayout; its animView, coverImage,
   * overlay and stateIcon are reached as giftEffect.animView and so on.
   */
  @NonNull
  public final GiftEffectBinding giftEffect;

  @NonNull
  public final ProfileTagBinding tagInclude;

  @NonNull
  public final UserLevelView userLevel;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final MarkProfileView markView;

  @NonNull
  public final UserNameTextView nameView;

  @NonNull
  public final ProfileInfoBinding infoInclude;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final UserIdView userIdView;

  /**
   * An android.widget.Space, which draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View maskView;

  @NonNull
  public final MedalProfileView medalView;

  /**
   * GuardInfoBinding comes from the app.ui.binding package, not this one, hence its explicit
   * import.
   */
  @NonNull
  public final GuardInfoBinding guardInfo;

  @NonNull
  public final UserSvipLevelView svipLevel;

  /**
   * Thirty-three parameters in field order; several neighbours share a type, for example rankText
   * and descText or bottomLine and maskView, so a swapped argument compiles and quietly binds the
   * wrong view.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull NetworkImageView backgroundImage,
      @NonNull AvatarFrameView avatarFrame, @NonNull ProfileAvatarBinding avatarInclude,
      @NonNull ConstraintLayout tagLayout, @NonNull NetworkImageView iconImage,
      @NonNull NetworkImageView tagImage, @NonNull WenextSvgaView svgaView,
      @NonNull FamilyLogoView familyLogo, @NonNull ConstraintLayout infoLayout,
      @NonNull AppCompatTextView ageText, @NonNull ImageView genderIcon,
      @NonNull AppCompatImageView flagIcon, @NonNull GiftEffectBinding giftEffect,
      @NonNull ProfileTagBinding tagInclude, @NonNull UserLevelView userLevel,
      @NonNull MerchantLabelView merchantLabel, @NonNull AppCompatTextView tagText,
      @NonNull MarkProfileView markView, @NonNull UserNameTextView nameView,
      @NonNull ProfileInfoBinding infoInclude, @NonNull ConstraintLayout badgeLayout,
      @NonNull View divider, @NonNull AppCompatTextView rankText,
      @NonNull AppCompatTextView descText, @NonNull UserIdView userIdView, @NonNull Space space,
      @NonNull View bottomLine, @NonNull View maskView, @NonNull MedalProfileView medalView,
      @NonNull GuardInfoBinding guardInfo, @NonNull UserSvipLevelView svipLevel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.avatarFrame = avatarFrame;
    this.avatarInclude = avatarInclude;
    this.tagLayout = tagLayout;
    this.iconImage = iconImage;
    this.tagImage = tagImage;
    this.svgaView = svgaView;
    this.familyLogo = familyLogo;
    this.infoLayout = infoLayout;
    this.ageText = ageText;
    this.genderIcon = genderIcon;
    this.flagIcon = flagIcon;
    this.giftEffect = giftEffect;
    this.tagInclude = tagInclude;
    this.userLevel = userLevel;
    this.merchantLabel = merchantLabel;
    this.tagText = tagText;
    this.markView = markView;
    this.nameView = nameView;
    this.infoInclude = infoInclude;
    this.badgeLayout = badgeLayout;
    this.divider = divider;
    this.rankText = rankText;
    this.descText = descText;
    this.userIdView = userIdView;
    this.space = space;
    this.bottomLine = bottomLine;
    this.maskView = maskView;
    this.medalView = medalView;
    this.guardInfo = guardInfo;
    this.svipLevel = svipLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
