/*
 * Holds a network image and two text views, text and secondaryText, under a constraint-layout
 * root. getRoot returns that root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class TwoTextImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Order is secondaryText, text, root, image. Both texts are AppCompatTextView, so passing them
   * in swapped order compiles but fills the wrong fields.
   */
  public TwoTextImageBinding(@NonNull AppCompatTextView secondaryText,
      @NonNull AppCompatTextView text, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.image = image;
    this.secondaryText = secondaryText;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root given as the third argument.
    return rootView;
  }
}
