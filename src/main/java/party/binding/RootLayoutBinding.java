/*
 * Binding over a single ConstraintLayout that records no children; getRoot hands back that layout,
 * typed as a plain View.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
