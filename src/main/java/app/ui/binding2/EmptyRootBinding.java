package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class EmptyRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The layout has no child views worth holding, so only the root is kept.
   */
  public EmptyRootBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is also the only view this binding exposes.
    return rootLayout;
  }
}
