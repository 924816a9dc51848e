package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root view, for a layout that exposes no child views.
 */
public final class EmptyLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public EmptyLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
