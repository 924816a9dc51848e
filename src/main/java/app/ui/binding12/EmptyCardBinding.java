package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout that exposes only its root ConstraintLayout and no child views.
 */
public final class EmptyCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
