/*
 * Holds references for a layout with two network images and one text view; views come in through
 * the constructor and getRoot returns the root.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class DualImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image1;

  @NonNull
  public final NetworkImageView image2;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Parameter order differs from field order: the text view comes first, then the root, so
   * positional callers must pass tv1 before rootView.
   */
  public DualImageBinding(@NonNull AppCompatTextView tv1, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image1, @NonNull NetworkImageView image2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
