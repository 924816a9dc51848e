/*
 * Holds the views of a user row: the root ConstraintLayout, a network-loaded avatar, a badge
 * image, a time label and a user name label. The constructor takes them in field order and only
 * stores them. getRoot returns the root layout, which callers attach or hand to a list as the
 * row's view.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserAvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final UserNameTextView userNameView;

  /**
   * initialize.
   *
   * @param rootLayout Root
   * @param avatarView NetworkImageView
   * @param badgeView ImageView
   * @param timeView textView
   * @param userNameView UserNameTextView
   */
  public UserAvatarItemBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull NetworkImageView avatarView,
      @NonNull ImageView badgeView,
      @NonNull AppCompatTextView timeView,
      @NonNull UserNameTextView userNameView) {
    this.rootLayout=rootLayout;
    this.avatarView=avatarView;
    this.badgeView=badgeView;
    this.timeView=timeView;
    this.userNameView=userNameView;
  }

  /**
   * get root view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
