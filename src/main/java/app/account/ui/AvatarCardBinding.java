/*
 * Bundles a ConstraintLayout root, three text views and a NetworkImageView for direct access. It
 * has no inflate or bind, so instances exist only through the constructor, and getRoot hands back
 * that root.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final NetworkImageView avatar;

  /**
   * The parameter order differs from the field order: the root comes fourth, after the three text
   * views and before the avatar. Positional calls must follow this order.
   */
  public AvatarCardBinding(@NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
