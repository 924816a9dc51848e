/*
 * Holds a ConstraintLayout root, two network images and two text views in final fields set by the
 * constructor; getRoot exposes the root.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NetworkImageView firstImage;

  @NonNull
  public final NetworkImageView secondImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The text views come first and the root third in the parameter list, unlike the field order.
   * firstImage and secondImage share a type, so their order must be kept by hand.
   */
  public DualImageBinding(@NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView firstImage, @NonNull NetworkImageView secondImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
