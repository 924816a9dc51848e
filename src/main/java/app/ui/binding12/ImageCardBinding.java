/*
 * Keeps references to a card's two network images, a badge image and a text label under its
 * ConstraintLayout root. The caller passes every view into the constructor, and getRoot returns
 * that root unchanged.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView imageLeft;

  @NonNull
  public final NetworkImageView imageRight;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView label;

  /**
   * imageLeft and imageRight share a type, so swapping these two arguments still compiles but
   * swaps the images.
   */
  public ImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView imageLeft,
      @NonNull NetworkImageView imageRight,
      @NonNull AppCompatImageView badge,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.badge = badge;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
