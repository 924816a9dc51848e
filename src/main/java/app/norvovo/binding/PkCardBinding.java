/*
 * Groups a card layout's views as public final fields: a ConstraintLayout root, a NetworkImageView
 * cover, an icon image, and title and subtitle texts. getRoot returns the root, and instances are
 * built by calling the constructor with views already found.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class PkCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Arguments are positional and differ from field order; titleText and subtitleText share a type,
   * so swapping them compiles yet puts each text on the other's view.
   */
  public PkCardBinding(@NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
