/*
 * Holds a ConstraintLayout root with an AppCompatImageView and an AppCompatTextView. The
 * constructor only stores the three views in field order, no lookup happens here, and getRoot
 * returns the root as a View.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView profileItemBg;

  @NonNull
  public final AppCompatTextView tvCost;

  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView profileItemBg, @NonNull AppCompatTextView tvCost) {
    this.rootView = rootView;
    this.profileItemBg = profileItemBg;
    this.tvCost = tvCost;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
