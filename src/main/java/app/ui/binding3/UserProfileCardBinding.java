/*
 * Collects the eleven child views of a profile card under one ConstraintLayout root: avatar,
 * family logo, frame and badge images, level, merchant label, mark, name, title text, medal and
 * SVIP level. The caller finds these views and passes them to the constructor, which stores each
 * in the field of the same name, and getRoot then returns the root. No inflating, lookup or view
 * setup happens here.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.rank.widget.MarkProfileView;

public final class UserProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final AppCompatImageView frameImageView;

  @NonNull
  public final AppCompatImageView badgeImageView;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final MerchantLabelView merchantLabelView;

  @NonNull
  public final MarkProfileView markView;

  @NonNull
  public final UserNameTextView userNameView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final MedalProfileView medalView;

  @NonNull
  public final UserSvipLevelView svipLevelView;

  /**
   * frameImageView and badgeImageView are both AppCompatImageView and come in that order, so
   * swapping them compiles without complaint.
   */
  public UserProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull FamilyLogoView familyLogoView,
      @NonNull AppCompatImageView frameImageView, @NonNull AppCompatImageView badgeImageView,
      @NonNull UserLevelView userLevelView, @NonNull MerchantLabelView merchantLabelView,
      @NonNull MarkProfileView markView, @NonNull UserNameTextView userNameView,
      @NonNull AppCompatTextView titleTextView, @NonNull MedalProfileView medalView,
      @NonNull UserSvipLevelView svipLevelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.familyLogoView = familyLogoView;
    this.frameImageView = frameImageView;
    this.badgeImageView = badgeImageView;
    this.userLevelView = userLevelView;
    this.merchantLabelView = merchantLabelView;
    this.markView = markView;
    this.userNameView = userNameView;
    this.titleTextView = titleTextView;
    this.medalView = medalView;
    this.svipLevelView = svipLevelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
