/*
 * Wraps a root ConstraintLayout together with a CommonEmptyErrorView, both set once in the
 * constructor, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class EmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonEmptyErrorView errorView;

  /**
   * Only assigns the two references; nothing checks that errorView belongs to rootLayout.
   */
  public EmptyErrorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonEmptyErrorView errorView) {
    this.rootLayout = rootLayout;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
