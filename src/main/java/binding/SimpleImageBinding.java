/*
 * Pairs a ConstraintLayout root with one ImageView; the constructor stores the two views as given,
 * and getRoot returns the root as a View.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView simpleImage;

  public SimpleImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView simpleImage) {
    this.rootView = rootView;
    this.simpleImage = simpleImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
