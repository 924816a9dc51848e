/*
 * Wraps a ConstraintLayout the caller supplies as a ViewBinding whose getRoot returns it; there
 * are no child views, inflate or bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootOnlyBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
