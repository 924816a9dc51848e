/*
 * Gathers the views of a user info block under one ConstraintLayout root so they can be set from
 * one object: a family logo, avatar, coin and frame images, a level view, coin and rank texts, and
 * a medal view. The constructor stores exactly what it is given, in field order, and getRoot
 * returns the root. The class neither inflates nor looks up views, so whoever builds it must find
 * each view first.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivTopFrame;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvRankName;

  @NonNull
  public final MedalProfileView vMedalRank;

  /**
   * ivCoin and ivTopFrame are both AppCompatImageView, and tvCoin and tvRankName are both
   * AppCompatTextView, so swapped arguments still compile.
   */
  public UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyLogoView familyLogoView, @NonNull NetworkImageView ivAvatar,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivTopFrame,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvRankName, @NonNull MedalProfileView vMedalRank) {
    // Each assignment is a straight copy of the matching parameter, so the binding is only as
    // right as the caller's argument order.
    this.rootView = rootView;
    this.familyLogoView = familyLogoView;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivTopFrame = ivTopFrame;
    this.levelView = levelView;
    this.tvCoin = tvCoin;
    this.tvRankName = tvRankName;
    this.vMedalRank = vMedalRank;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
