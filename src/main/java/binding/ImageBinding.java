/*
 * Pairs a ConstraintLayout root with one ImageView; the constructor only stores the two views it
 * is given, and getRoot returns the root as a View.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView simpleImage;

  public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView simpleImage) {
    this.rootView = rootView;
    this.simpleImage = simpleImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
