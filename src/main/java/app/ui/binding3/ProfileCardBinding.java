/*
 * Holds the fifteen views of a user profile card, the root included. Besides the root, it keeps a
 * background image with its content layout, a cover image and several image views. It also keeps a
 * family logo, a level view and an SVIP level view, a merchant label, a name text view and a medal
 * view. The caller finds all of them and passes them in one constructor call. getRoot returns the
 * outer constraint-layout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  /**
   * A second ConstraintLayout inside the card, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout bgContent;

  @NonNull
  public final FamilyLogoView clan;

  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final AppCompatImageView gender;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final AppCompatImageView ivFinger;

  @NonNull
  public final UserLevelView level;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final UserNameTextView name;

  @NonNull
  public final AppCompatImageView picType;

  @NonNull
  public final AppCompatImageView boy;

  @NonNull
  public final MedalProfileView rvMedal;

  @NonNull
  public final UserSvipLevelView viewSvipLevel;

  /**
   * Parameters follow the field declaration order exactly, so a positional call can be checked
   * against the fields from top to bottom. Several are the same type, AppCompatImageView or
   * NetworkImageView, so a swapped argument still compiles. The order of gender, ivCountry,
   * ivFinger, picType and boy, and of bg and cover, must match the views found.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg,
      @NonNull ConstraintLayout bgContent, @NonNull FamilyLogoView clan,
      @NonNull NetworkImageView cover, @NonNull AppCompatImageView gender,
      @NonNull AppCompatImageView ivCountry, @NonNull AppCompatImageView ivFinger,
      @NonNull UserLevelView level, @NonNull MerchantLabelView merchantLabel,
      @NonNull UserNameTextView name, @NonNull AppCompatImageView picType,
      @NonNull AppCompatImageView boy, @NonNull MedalProfileView rvMedal,
      @NonNull UserSvipLevelView viewSvipLevel) {
    // Each assignment copies one parameter, and the fields are final, so a binding keeps these
    // views for its lifetime.
    this.rootView = rootView;
    this.bg = bg;
    this.bgContent = bgContent;
    this.clan = clan;
    this.cover = cover;
    this.gender = gender;
    this.ivCountry = ivCountry;
    this.ivFinger = ivFinger;
    this.level = level;
    this.merchantLabel = merchantLabel;
    this.name = name;
    this.picType = picType;
    this.boy = boy;
    this.rvMedal = rvMedal;
    this.viewSvipLevel = viewSvipLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer card layout, not bgContent.
    return rootView;
  }
}
