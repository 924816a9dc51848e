package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout whose only view is its ConstraintLayout root, so there are no child fields.
 */
public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
