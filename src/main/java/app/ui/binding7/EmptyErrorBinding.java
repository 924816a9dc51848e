/*
 * Pairs a CommonEmptyErrorView with its ConstraintLayout root for ViewBinding callers; with no
 * lookup method here, the caller supplies both views to the constructor.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

import androidx.viewbinding.ViewBinding;

public final class EmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
