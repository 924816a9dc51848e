/*
 * Holds an avatar image, two icon images and a name text under a ConstraintLayout root, all
 * supplied by the caller. getRoot returns the root and nothing else is computed.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class UserAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarImageView;

  @NonNull
  public final AppCompatImageView levelIconView;

  @NonNull
  public final AppCompatImageView badgeIconView;

  @NonNull
  public final AppCompatTextView nameTextView;

  /**
   * levelIconView and badgeIconView are both AppCompatImageView, so passing them in the wrong
   * order still compiles; the order is level, then badge.
   */
  public UserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarImageView, @NonNull AppCompatImageView levelIconView,
      @NonNull AppCompatImageView badgeIconView, @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.levelIconView = levelIconView;
    this.badgeIconView = badgeIconView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
