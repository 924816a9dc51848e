/*
 * Wraps a single ConstraintLayout with no child views bound; getRoot hands back the very view
 * given to the constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlainItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlainItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
