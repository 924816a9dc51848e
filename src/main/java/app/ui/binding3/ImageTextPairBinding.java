/*
 * Holds a network image and two text views under a constraint-layout root. getRoot returns that
 * root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Parameter order differs from field order: primary text, secondary text, root, image. Callers
   * must pass the two texts first, or the root and text types will not match.
   */
  public ImageTextPairBinding(@NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root given as the third constructor argument.
    return rootView;
  }
}
