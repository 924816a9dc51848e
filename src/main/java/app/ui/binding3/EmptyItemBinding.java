package app.ui.binding3;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout whose only view is its ConstraintLayout root, so there are no child fields.
 */
public final class EmptyItemBinding implements S55ss5ssS_2 {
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
