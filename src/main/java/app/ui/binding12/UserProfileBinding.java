/*
 * Holds the views of a user profile header: an AvatarView, three image icons, a level view, a
 * progress bar and five text fields, including a UserNameTextView. The caller finds every view and
 * passes all twelve to the constructor, which keeps them in final fields. getRoot returns the
 * first argument.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView verifiedIcon;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final TextView extraText;

  /**
   * badge, verifiedIcon and genderIcon share one type, as do ageText, cityText and bioText, so a
   * caller that swaps two of them still compiles but fills the wrong field.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView badge, @NonNull AppCompatImageView verifiedIcon,
      @NonNull AppCompatImageView genderIcon, @NonNull UserLevelView levelView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView ageText,
      @NonNull AppCompatTextView cityText, @NonNull AppCompatTextView bioText,
      @NonNull UserNameTextView nameText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.verifiedIcon = verifiedIcon;
    this.genderIcon = genderIcon;
    this.levelView = levelView;
    this.progressBar = progressBar;
    this.ageText = ageText;
    this.cityText = cityText;
    this.bioText = bioText;
    this.nameText = nameText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
