/*
 * Holds a ConstraintLayout root and eight views: four AppCompatTextView fields, two inner
 * ConstraintLayout containers, an AvatarView and a UserNameTextView. All are final and set once by
 * the constructor, and getRoot returns root; nothing here inflates or searches, so the caller
 * passes views it has already found.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final UserNameTextView userNameView;

  /**
   * Four AppCompatTextView and three ConstraintLayout parameters, root included, are told apart
   * only by position, so reordering arguments of the same type compiles but binds the wrong views.
   */
  public UserProfileBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView subText,
      @NonNull ConstraintLayout leftContainer, @NonNull ConstraintLayout rightContainer,
      @NonNull AvatarView avatarView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView infoText, @NonNull UserNameTextView userNameView) {
    this.root = root;
    this.nameText = nameText;
    this.subText = subText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.infoText = infoText;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
