/*
 * Keeps a ConstraintLayout root and four other views (an avatar, a network image and two text
 * views) in final fields. The constructor sets them once and nothing changes them afterward.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Parameter order matches field order, but nameText and subtitleText share a type, so passing
   * them swapped still compiles and binds the wrong views.
   */
  public AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull AppCompatTextView nameText, @NonNull NetworkImageView networkImage,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.networkImage = networkImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
