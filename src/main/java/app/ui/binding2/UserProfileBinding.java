/*
 * Gathers a user card's views: two ConstraintLayouts, an avatar, two CommonButtons, a title and a
 * user-name text view. All are final and set once by the constructor, and getRoot returns
 * rootLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CommonButton primaryButton;

  @NonNull
  public final CommonButton secondaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final UserNameTextView nameText;

  /**
   * The two layouts share a type, as do the two buttons, so argument order alone decides which
   * becomes rootLayout or primaryButton; a swap still compiles and would make getRoot return
   * contentLayout.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AvatarView avatarView,
      @NonNull CommonButton primaryButton, @NonNull CommonButton secondaryButton,
      @NonNull AppCompatTextView titleText, @NonNull UserNameTextView nameText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
