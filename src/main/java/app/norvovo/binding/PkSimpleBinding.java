/*
 * Pairs a ConstraintLayout root with one content view typed as plain View; getRoot returns the
 * root.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PkSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  /**
   * Both arguments are stored as given, with no check that contentView lies inside rootView.
   */
  public PkSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
