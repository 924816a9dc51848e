/*
 * Collects the views of a ConstraintLayout holding an AvatarView, a badge image, a
 * NetworkImageView banner and a UserLevelView. Each reference is passed to the constructor in the
 * same order as the fields are declared and is kept final, so the binding always points at the one
 * view tree it was built from. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class UserAvatarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AvatarView avatarView;
  @NonNull
  public final AppCompatImageView badgeImage;
  @NonNull
  public final NetworkImageView bannerImage;
  @NonNull
  public final UserLevelView levelView;

  public UserAvatarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView badgeImage,
      @NonNull NetworkImageView bannerImage, @NonNull UserLevelView levelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.bannerImage = bannerImage;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
