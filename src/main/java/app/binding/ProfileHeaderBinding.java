/*
 * Holds the views of a profile header: an avatar, name, age, gender, sign and level texts, plus
 * three divider views, all under a ConstraintLayout root. There is no lookup code, so the
 * constructor is the only way to fill the fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatTextView signText;

  @NonNull
  public final AppCompatTextView levelText;

  /**
   * The parameter order differs from the field order: the three dividers come first, rootView is
   * ninth and avatarView last. Because several parameters share the type AppCompatTextView,
   * swapping two of them still compiles.
   */
  public ProfileHeaderBinding(@NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView ageText, @NonNull AppCompatTextView genderText,
      @NonNull AppCompatTextView signText, @NonNull AppCompatTextView levelText,
      @NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.ageText = ageText;
    this.genderText = genderText;
    this.signText = signText;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
