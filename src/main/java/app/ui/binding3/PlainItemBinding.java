package app.ui.binding3;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root-only binding with no child views; getRoot is the only access to the layout.
 */
public final class PlainItemBinding implements S55ss5ssS_2 {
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
