/*
 * Holds views for a three-place ranking. For first, second and third place there is a
 * ConstraintLayout, a FamilyTreeRankAvatarView and a name text, plus one badge image and a
 * NetworkImageView background. There is no inflate or bind, so the constructor is the only entry
 * point, and it stores whatever views it is given without checks.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.view.FamilyTreeRankAvatarView;

public final class FamilyTreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstRankLayout;

  @NonNull
  public final ConstraintLayout secondRankLayout;

  @NonNull
  public final ConstraintLayout thirdRankLayout;

  @NonNull
  public final FamilyTreeRankAvatarView firstRankAvatar;

  @NonNull
  public final FamilyTreeRankAvatarView secondRankAvatar;

  @NonNull
  public final FamilyTreeRankAvatarView thirdRankAvatar;

  @NonNull
  public final AppCompatImageView rankBadge;

  @NonNull
  public final NetworkImageView backgroundImage;

  @NonNull
  public final AppCompatTextView firstNameText;

  @NonNull
  public final AppCompatTextView secondNameText;

  @NonNull
  public final AppCompatTextView thirdNameText;

  /**
   * Parameters are grouped by kind, not by place: the three layouts, then the three avatars, then
   * badge and background, then the three names. Swapping two same-typed arguments still compiles
   * but swaps places.
   */
  public FamilyTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstRankLayout, @NonNull ConstraintLayout secondRankLayout,
      @NonNull ConstraintLayout thirdRankLayout,
      @NonNull FamilyTreeRankAvatarView firstRankAvatar,
      @NonNull FamilyTreeRankAvatarView secondRankAvatar,
      @NonNull FamilyTreeRankAvatarView thirdRankAvatar, @NonNull AppCompatImageView rankBadge,
      @NonNull NetworkImageView backgroundImage, @NonNull AppCompatTextView firstNameText,
      @NonNull AppCompatTextView secondNameText, @NonNull AppCompatTextView thirdNameText) {
    this.rootView = rootView;
    this.firstRankLayout = firstRankLayout;
    this.secondRankLayout = secondRankLayout;
    this.thirdRankLayout = thirdRankLayout;
    this.firstRankAvatar = firstRankAvatar;
    this.secondRankAvatar = secondRankAvatar;
    this.thirdRankAvatar = thirdRankAvatar;
    this.rankBadge = rankBadge;
    this.backgroundImage = backgroundImage;
    this.firstNameText = firstNameText;
    this.secondNameText = secondNameText;
    this.thirdNameText = thirdNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
