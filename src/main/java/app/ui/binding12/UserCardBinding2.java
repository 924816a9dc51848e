/*
 * Builds a typed holder for a user card from an existing view tree. bind looks up each required
 * child id in a fixed order, and the constructor stores the views the card keeps. One labeled
 * block holds all the lookups, and the local id is set to the id being tried before each one, so
 * leaving the block early lets the code after it name exactly the view that was missing. getRoot
 * returns the root view passed to bind, cast to ConstraintLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class UserCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatarIc;

  @NonNull
  public final AppCompatImageView avatarMask;

  @NonNull
  public final AppCompatImageView ivHighPotential;

  @NonNull
  public final NetworkImageView levelBg;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final NetworkImageView roomWave;

  @NonNull
  public final AppCompatTextView sex;

  @NonNull
  public final WenextTextView level;

  @NonNull
  public final AppCompatTextView merchant;

  @NonNull
  public final AppCompatTextView newTag;

  @NonNull
  public final UserSvipLevelView svipLevel;

  /**
   * Several parameters share a type (avatarMask and ivHighPotential; levelBg and roomWave; name,
   * sex, merchant and newTag), so argument order is the only thing tying each view to its field.
   */
  public UserCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatarIc,
      @NonNull AppCompatImageView avatarMask, @NonNull AppCompatImageView ivHighPotential,
      @NonNull NetworkImageView levelBg, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView name, @NonNull NetworkImageView roomWave,
      @NonNull AppCompatTextView sex, @NonNull WenextTextView level,
      @NonNull AppCompatTextView merchant, @NonNull AppCompatTextView newTag,
      @NonNull UserSvipLevelView svipLevel) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatarIc = avatarIc;
    this.avatarMask = avatarMask;
    this.ivHighPotential = ivHighPotential;
    this.levelBg = levelBg;
    this.levelView = levelView;
    this.name = name;
    this.roomWave = roomWave;
    this.sex = sex;
    this.level = level;
    this.merchant = merchant;
    this.newTag = newTag;
    this.svipLevel = svipLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Every id looked up must resolve or the method throws, so it never returns a partly filled
   * binding.
   */
  @NonNull
  public static UserCardBinding2 bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it still names the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.arrow_ic;
      AppCompatImageView arrowIc = ViewFinder.findChildViewById(id, rootView);
      if (arrowIc == null) {
        // break skips the remaining lookups and the return, landing on the throw below with id
        // still set to R.id.arrow_ic.
        break missingId;
      }

      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findChildViewById(id, rootView);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_ic;
      AvatarView avatarIc = ViewFinder.findChildViewById(id, rootView);
      if (avatarIc == null) {
        break missingId;
      }

      id = R.id.avatar_mask;
      AppCompatImageView avatarMask = ViewFinder.findChildViewById(id, rootView);
      if (avatarMask == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      AppCompatImageView ivHighPotential = ViewFinder.findChildViewById(id, rootView);
      if (ivHighPotential == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      NetworkImageView ivLevelBg = ViewFinder.findChildViewById(id, rootView);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findChildViewById(id, rootView);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewFinder.findChildViewById(id, rootView);
      // For example, if name is absent, id is R.id.name here, the later ids from room_wave onward
      // are never checked, and the message carries the resource name of name.
      if (name == null) {
        break missingId;
      }

      id = R.id.room_wave;
      NetworkImageView roomWave = ViewFinder.findChildViewById(id, rootView);
      if (roomWave == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatTextView sex = ViewFinder.findChildViewById(id, rootView);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tv_level;
      WenextTextView tvLevel = ViewFinder.findChildViewById(id, rootView);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      AppCompatTextView tvMerchant = ViewFinder.findChildViewById(id, rootView);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewFinder.findChildViewById(id, rootView);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSVipLevel = ViewFinder.findChildViewById(id, rootView);
      if (vSVipLevel == null) {
        break missingId;
      }

      id = R.id.view_home;
      ConstraintLayout viewHome = ViewFinder.findChildViewById(id, rootView);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_home_text;
      AppCompatTextView viewHomeText = ViewFinder.findChildViewById(id, rootView);
      if (viewHomeText == null) {
        break missingId;
      }

      // Field names differ from the ids they hold: ivLevelBg fills levelBg, tvLevel fills level,
      // tvMerchant fills merchant, tvNew fills newTag and vSVipLevel fills svipLevel. The cast of
      // rootView fails with ClassCastException if the root is not a ConstraintLayout.
      return new UserCardBinding2((ConstraintLayout) rootView, avatarFrame, avatarIc, avatarMask,
          ivHighPotential, ivLevelBg, levelView, name, roomWave, sex, tvLevel, tvMerchant, tvNew,
          vSVipLevel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
