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

/**
 * Holds user info views under a ConstraintLayout root.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final AppCompatImageView frameView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final MedalProfileView medalView;

  /**
   * frameView and badgeView are both AppCompatImageView, and nameText and ageText are both
   * AppCompatTextView, so swapped arguments still compile.
   */
  public UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyLogoView familyLogoView, @NonNull NetworkImageView avatarView,
      @NonNull AppCompatImageView frameView, @NonNull AppCompatImageView badgeView,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView ageText, @NonNull MedalProfileView medalView) {
    this.rootView = rootView;
    this.familyLogoView = familyLogoView;
    this.avatarView = avatarView;
    this.frameView = frameView;
    this.badgeView = badgeView;
    this.levelView = levelView;
    this.nameText = nameText;
    this.ageText = ageText;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
