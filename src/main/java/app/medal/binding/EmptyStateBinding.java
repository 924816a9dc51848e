package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** View binding implementation */
public final class EmptyStateBinding implements ViewBinding {
  /**
   * The only view kept; the layout exposes no children.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * Wraps an already inflated root; nothing is looked up.
   */
  public EmptyStateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
