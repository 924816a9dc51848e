/*
 * Holds a ConstraintLayout root and ten child views: a showcase button, an intimacy view, an
 * avatar, three NetworkImageViews, an SVGA view and three text views. The constructor only stores
 * what it is given, with no lookup or check, and getRoot returns the root.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.view.CoupleIntimacyExpView;
import com.lanlatix.weparty.couple.view.FriendShowcaseBtn;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;
import androidx.viewbinding.ViewBinding;

public final class ProfileCoupleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FriendShowcaseBtn friendShowcaseBtn;

  @NonNull
  public final CoupleIntimacyExpView intimacyView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivPhoto;

  @NonNull
  public final NetworkImageView ivProfileBg;

  @NonNull
  public final NetworkImageView profileFrame;

  @NonNull
  public final WenextSvgaView svgaEffect;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvUserLevel;

  /**
   * Parameters follow field order. ivPhoto, ivProfileBg and profileFrame share the
   * NetworkImageView type, and tvAge and tvUserLevel share AppCompatTextView, so swapping any of
   * them compiles but fills the wrong fields.
   */
  public ProfileCoupleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FriendShowcaseBtn friendShowcaseBtn, @NonNull CoupleIntimacyExpView intimacyView,
      @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivPhoto,
      @NonNull NetworkImageView ivProfileBg, @NonNull NetworkImageView profileFrame,
      @NonNull WenextSvgaView svgaEffect, @NonNull AppCompatTextView tvAge,
      @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvUserLevel) {
    this.rootView = rootView;
    this.friendShowcaseBtn = friendShowcaseBtn;
    this.intimacyView = intimacyView;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
    this.ivProfileBg = ivProfileBg;
    this.profileFrame = profileFrame;
    this.svgaEffect = svgaEffect;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
